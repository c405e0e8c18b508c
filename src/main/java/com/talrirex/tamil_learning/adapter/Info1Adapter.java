/*
 * Shows one word per grid cell. Each row inflates grid_layout, and its single TextView gets the
 * words1_List entry at that row's position. The row count also comes from words1_List, so every
 * position passed to binding is a valid index into that list. Nothing here reacts to taps or plays
 * audio.
 */
package com.talrirex.tamil_learning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.activities.InfoView1Activity;
import com.talrirex.tamil_learning.model_classes.Info1Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Info1Adapter extends RecyclerView.Adapter<Info1Adapter.InfoViewHolder> {

    Info1Data getData;
    private Context mContext;
    private List<HashMap<String, String>> dataList = new ArrayList<>();
    private HashMap<String, String> allData = new HashMap<>();
    private List<String> words1_List = new ArrayList<>();
    private List<String> words2_List = new ArrayList<>();
    private List<String> words3_List = new ArrayList<>();
    private List<String> wordsMp3_List = new ArrayList<>();
    String mFinalUrl;//mp3 url


    /**
     * Keeps the caller's list objects rather than copies. Later edits to words1_List change what a
     * rebind shows, but the view only updates after a notify call on this adapter.
     */
    public Info1Adapter(InfoView1Activity infoView1Activity, List<String> words1_List, List<String> words2_List,
                        List<String> words3_List, List<String> wordsMp3_List, String mFinalUrl) {

        this.mContext = infoView1Activity;
        this.words1_List = words1_List;
        this.words2_List = words2_List;
        this.words3_List = words3_List;
        this.wordsMp3_List = wordsMp3_List;
        this.mFinalUrl = mFinalUrl;

    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {

        private TextView word;

        public InfoViewHolder(View itemView) {
            super(itemView);

            word = itemView.findViewById(R.id.word);

        }
    }


    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's size attributes are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout, parent, false);
        return new InfoViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final InfoViewHolder holder, final int position) {

        holder.word.setText(words1_List.get(position));

    }


    @Override
    public int getItemCount() {

        return words1_List.size();
    }

}
