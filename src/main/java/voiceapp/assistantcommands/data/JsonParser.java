/*
 * Reads a raw JSON resource holding an array of topics and turns it into Topic and Group model
 * objects. Each topic has a name, an icon, "new" and "updated" flags and groups, and each group
 * has a tip and an array of command objects. Errors are logged rather than thrown, and the list
 * built so far is returned.
 */
package voiceapp.assistantcommands.data;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voiceapp.assistantcommands.model.Group;
import voiceapp.assistantcommands.model.Topic;

public class JsonParser {

    /**
     * Reads the whole resource into a byte array sized by available() and decodes it as UTF-8.
     */
    private static String loadJsonFromRaw(Context context, int fileRawResId) throws IOException {

        InputStream inputStream = context.getResources().openRawResource(fileRawResId);
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer);
        inputStream.close();

        return new String(buffer, "UTF-8");
    }

    public static List<Topic> parseTopicList(Context context, int fileRawResId) {

        List<Topic> topicList = new ArrayList<>();

        try {

            JSONArray jsonArrayTopic = new JSONArray(loadJsonFromRaw(context, fileRawResId));

            for (int i = 0; i < jsonArrayTopic.length(); i++) {
                JSONObject jsonObjTopic = jsonArrayTopic.getJSONObject(i);

                // Every key is required: getString, getBoolean and getJSONArray throw
                // JSONException when a key is missing or has the wrong type.
                String name = jsonObjTopic.getString("name");
                String icon = jsonObjTopic.getString("icon");
                boolean newTopic = jsonObjTopic.getBoolean("new");
                boolean updatedTopic = jsonObjTopic.getBoolean("updated");
                JSONArray jsonArrayGroup = jsonObjTopic.getJSONArray("groups");

                List<Group> groupList = new ArrayList<>();

                for (int j = 0; j < jsonArrayGroup.length(); j++) {
                    JSONObject jsonObjGroup = jsonArrayGroup.getJSONObject(j);

                    String tip = jsonObjGroup.getString("tip");
                    JSONArray jsonArrayComm = jsonObjGroup.getJSONArray("commands");

                    List<String> commandList = new ArrayList<>();

                    for (int k = 0; k < jsonArrayComm.length(); k++) {

                        JSONObject jsonObjComm = jsonArrayComm.getJSONObject(k);
                        // Only the "text" value of each command object is kept.
                        commandList.add(jsonObjComm.getString("text"));

                    }

                    groupList.add(new Group(tip, commandList));
                }

                // The constructor takes the updated flag before the new flag, the reverse of the
                // order they are read above.
                topicList.add(new Topic(name, icon, groupList, updatedTopic, newTopic));
            }
            Log.d("Json Parser", topicList.size() + " topics were parsed");

        } catch (JSONException | IOException ex) {
            // After a failure the list holds only the topics fully parsed before the error; a
            // failure while reading the resource gives an empty list.
            Log.e("Json Parser", ex.getMessage());
        }
        return topicList;
    }

}
