/*
 * Supplies the pager with one TopicFragment per topic in the list, passing each fragment its topic
 * and the shared tip flag as arguments.
 */
package voiceapp.assistantcommands.control.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import voiceapp.assistantcommands.model.Topic;

public class TopicPagerAdapter extends FragmentStatePagerAdapter {

    private List<Topic> multiLangTopicList;
    private boolean isTipRendered;

    public TopicPagerAdapter(FragmentManager fm, List<Topic> multiLangTopicList, boolean isTipRendered) {
        super(fm);
        this.multiLangTopicList = multiLangTopicList;
        this.isTipRendered = isTipRendered;
    }

    @Override
    public Fragment getItem(int position) {
        // The keys "topic" and "isTipRendered" must match those read in
        // TopicFragment.onCreateView; Topic must be Serializable to go into the bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", multiLangTopicList.get(position));
        bundle.putBoolean("isTipRendered", isTipRendered);
        Fragment fragment = new TopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Page positions run from 0 to size minus 1, each matching the list index given to
        // getItem.
        return multiLangTopicList.size();
    }



}
