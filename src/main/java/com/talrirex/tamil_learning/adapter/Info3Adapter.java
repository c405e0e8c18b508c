/*
 * Fills the single TextView of each grid_layout row with the words1_List entry at that position.
 * The row count comes from the same list, so every bound position indexes into it. These rows have
 * no click handling or audio.
 */
package com.talrirex.tamil_learning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.activities.InfoView3Activity;

import java.util.ArrayList;
import java.util.List;

public class Info3Adapter extends RecyclerView.Adapter<Info3Adapter.Info3ViewHolder> {

    private List<String> words1_List = new ArrayList<>();
    private List<String> words2_List = new ArrayList<>();
    private List<String> words1_mp3 = new ArrayList<>();
    private List<String> words2_mp3 = new ArrayList<>();

    private Context mContext;
    private String mFinalUrl;


    /**
     * Stores the caller's list references as given, not copies, so later edits show only after
     * this adapter is notified.
     */
    public Info3Adapter(InfoView3Activity infoView3Activity, List<String> words1_List, List<String> words2_List,
                        List<String> words1_mp3, List<String> words2_mp3, String mFinalUrl) {

        this.mContext = infoView3Activity;
        this.words1_List = words1_List;
        this.words2_List = words2_List;
        this.words1_mp3 = words1_mp3;
        this.words2_mp3 = words2_mp3;
        this.mFinalUrl = mFinalUrl;

    }

    public class Info3ViewHolder extends RecyclerView.ViewHolder {

        private TextView word;

        public Info3ViewHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.word);

        }
    }


    @Override
    public Info3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so layout parameters from the XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout, parent, false);

        return new Info3ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Info3ViewHolder holder, final int position) {

        holder.word.setText(words1_List.get(position));
    }


    @Override
    public int getItemCount() {
        // An empty words1_List gives an empty grid.
        return words1_List.size();
    }

}
