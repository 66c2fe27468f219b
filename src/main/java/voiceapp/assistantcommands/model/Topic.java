package voiceapp.assistantcommands.model;

import java.io.Serializable;
import java.util.List;

/**
 * One topic of the command list, as JsonParser reads it. Serializable, since it travels in an
 * Intent and in a fragment Bundle.
 */
public class Topic implements Serializable {

    private final String name;
    private final String icon;
    private final List<Group> groups;
    private final boolean updated;
    private final boolean isNew;

    public Topic(String name, String icon, List<Group> groups, boolean updated, boolean isNew) {
        this.name = name;
        this.icon = icon;
        this.groups = groups;
        this.updated = updated;
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isNew() {
        return isNew;
    }
}
