package voiceapp.assistantcommands.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of commands of a topic with the tip shown below them.
 */
public class Group implements Serializable {

    private final String tip;
    private final List<String> commands;

    public Group(String tip, List<String> commands) {
        this.tip = tip;
        this.commands = commands;
    }

    public String getTip() {
        return tip;
    }

    public List<String> getCommands() {
        return commands;
    }
}
