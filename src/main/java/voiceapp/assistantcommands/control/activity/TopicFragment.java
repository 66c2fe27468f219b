/*
 * Builds one page of commands for a single topic: it reads a Topic and a tip flag from the
 * fragment arguments, inflates the page layout and fills its table, group by group, with a row per
 * command, an optional tip row and a blank separator row. For the topics whose icon is
 * "ic_chromecast" or "ic_smarthome" it also shows an explanation block whose text and two link
 * buttons come from Firebase Remote Config through RemoteTextsActivityMixin. The key prefix for
 * that lookup is passed through a field set just before the block is built.
 */
package voiceapp.assistantcommands.control.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import voiceapp.assistantcommands.R;
import voiceapp.assistantcommands.control.activitymixin.RemoteTextsActivityMixin;
import voiceapp.assistantcommands.model.Group;
import voiceapp.assistantcommands.model.Topic;

public class TopicFragment extends Fragment {
    /**
     * Kept in a field so initExplanationAndTwoBtns can find views in the layout that onCreateView
     * inflates.
     */
    private View rootView;

    /**
     * Remote Config key prefix; it is set only for the two topics with an explanation block and
     * stays null otherwise.
     */
    private String firebaseTopic;
    private String commandsTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must carry the keys written by TopicPagerAdapter.getItem; a missing bundle
        // or topic throws here.
        Topic topic = (Topic) getArguments().getSerializable("topic");
        boolean isTipRendered = getArguments().getBoolean("isTipRendered");

        List<Group> groupList = topic.getGroups();

        String topicIcon = topic.getIcon();

        rootView = inflater.inflate(R.layout.fragment_topic, container, false);


        // The icon name picks the explanation block. Both fields must be set and rootView inflated
        // before initExplanationAndTwoBtns runs, because it reads all three. Any other icon leaves
        // the block as the layout defines it.
        if (topicIcon.equals("ic_chromecast")) {
            firebaseTopic = "chromecast";
            commandsTitle = getString(R.string.topic_chromecast_commands_title);
            initExplanationAndTwoBtns();
        } else if (topicIcon.equals("ic_smarthome")) {
            firebaseTopic = "smarthome";
            commandsTitle = getString(R.string.topic_smarthome_commands_title);
            initExplanationAndTwoBtns();
        }

        TableLayout tableCommands = rootView.findViewById(R.id.table_commands);

        for (Group group: groupList) {

            List<String> commandList = group.getCommands();
            String tip = group.getTip();

            for (String command: commandList) {
                View viewComm = getLayoutInflater().inflate(R.layout.command_row, null);
                TextView textCommand = viewComm.findViewById(R.id.command);
                textCommand.setText(command);
                tableCommands.addView(viewComm);
            }

            // When the flag is set, the group's tip row follows its last command, so each tip
            // stays next to its own commands.
            if (isTipRendered){
                View viewTip = getLayoutInflater().inflate(R.layout.tip_row, null);
                TextView textTip = viewTip.findViewById(R.id.tip);
                textTip.setText(tip);
                tableCommands.addView(viewTip);
            }

            // The separator reuses the command row layout with an empty precommand text, giving a
            // blank row after every group, including the last one.
            View viewGroupSeparator = getLayoutInflater().inflate(R.layout.command_row, null);
            TextView precommand = viewGroupSeparator.findViewById(R.id.precommand);
            precommand.setText("");
            tableCommands.addView(viewGroupSeparator);

        }

        return rootView;
    }

    private void initExplanationAndTwoBtns() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        ViewGroup blockExplanation = rootView.findViewById(R.id.block_explanation_and_links);
        TextView textExplanation = rootView.findViewById(R.id.text_explanation);
        TextView textCommandsTitle = rootView.findViewById(R.id.text_commands_title);
        Button btnLink1 = rootView.findViewById(R.id.btn_link1);
        Button btnLink2 = rootView.findViewById(R.id.btn_link2);

        blockExplanation.setVisibility(View.VISIBLE);

        // The non-short-circuit | makes all three calls run, so the text and both buttons are each
        // filled or hidden even after an earlier call returns true.
        boolean isOneOfThreeShown = RemoteTextsActivityMixin.initText
                (firebaseRemoteConfig, firebaseTopic, "text", textExplanation) |
                RemoteTextsActivityMixin.initBtnWithFirstNotInstalledAppOrWithHttpUrlOtherwise
                (getContext(), firebaseRemoteConfig, firebaseTopic, "link1", btnLink1) |
                RemoteTextsActivityMixin.initBtnWithFirstNotInstalledAppOrWithHttpUrlOtherwise
                (getContext(), firebaseRemoteConfig, firebaseTopic, "link2", btnLink2);

        textCommandsTitle.setText(commandsTitle);
        // If neither the text nor either button is shown, the commands title is hidden as well.
        if (!isOneOfThreeShown) {
            textCommandsTitle.setVisibility(View.GONE);
        }
    }


}
