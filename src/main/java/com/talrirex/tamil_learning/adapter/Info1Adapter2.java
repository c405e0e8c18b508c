/*
 * Shows two texts per row, taken at the same index from words2_List and words3_List. Tapping the
 * first text plays the audio at mFinalUrl joined with the matching wordsMp3_List entry. All rows
 * share a single MediaPlayer field: each tap stops and releases the old player before creating a
 * new one, so this adapter plays one clip at a time. The tap also stores its position in row_index
 * and rebinds the rows, which briefly highlights the tapped row, and a completion listener
 * restores the background when the clip ends.
 */
package com.talrirex.tamil_learning.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.activities.InfoView1Activity;

import java.util.ArrayList;
import java.util.List;

public class Info1Adapter2 extends RecyclerView.Adapter<Info1Adapter2.Info1ViewHolder> {

    private List<String> words2_List = new ArrayList<>();
    private List<String> words3_List = new ArrayList<>();
    private List<String> wordsMp3_List = new ArrayList<>();
    private Context mContext;
    private String mFinalUrl;
    /**
     * Shared by all rows and replaced on each tap. It stays null if MediaPlayer.create cannot load
     * a clip.
     */
    private MediaPlayer myMediaPlayer = null;

    public Info1Adapter2(InfoView1Activity infoView1Activity, List<String> words2_List, List<String> words3_List,
                         List<String> wordsMp3_List, String mFinalUrl) {

        this.mContext = infoView1Activity;
        this.words2_List = words2_List;
        this.words3_List = words3_List;
        this.wordsMp3_List = wordsMp3_List;
        this.mFinalUrl = mFinalUrl;

    }

    public class Info1ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTamil_word;
        private TextView mEng_word;

        public Info1ViewHolder(View itemView) {
            super(itemView);
            // Only the first holder makes the shared player; later ones keep it.
            if (myMediaPlayer == null) {
                myMediaPlayer = new MediaPlayer();
            }
            mTamil_word = itemView.findViewById(R.id.tamil_word);
            mEng_word = itemView.findViewById(R.id.eng_word);

        }
    }

    /**
     * Position of the last tapped row. -1 matches no row because positions start at 0.
     */
    int row_index = -1;

    @Override
    public Info1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout_2, parent, false);

        return new Info1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Info1ViewHolder holder, final int position) {

        holder.mTamil_word.setText(words2_List.get(position));
        holder.mEng_word.setText(words3_List.get(position));


        holder.mTamil_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row_index = position;
                // Rebinding the rows reruns the row_index check below. The tapped row is
                // highlighted, and any recycled view still showing the highlight is reset.
                notifyDataSetChanged();
                if (myMediaPlayer != null) {
                    myMediaPlayer.stop();
                    myMediaPlayer.release();
                }
                // The URI is plain concatenation with no separator added. A base ending in "/"
                // plus "a.mp3" yields the base followed by a.mp3, so mFinalUrl must already end
                // where file names begin. create() returns an already prepared player, so start()
                // can follow directly.
                myMediaPlayer = MediaPlayer.create(mContext, Uri.parse(mFinalUrl + wordsMp3_List.get(position)));
                // create() returns null when the audio cannot be loaded
                if (myMediaPlayer == null) {
                    return;
                }
                if (myMediaPlayer.isPlaying()) {

                    if (myMediaPlayer != null) {
                        myMediaPlayer.stop();
                    }

                } else {

                    if (myMediaPlayer != null) {
                        myMediaPlayer.start();
                    }

                    holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_onclick_background));

                    // Attached to this new player only, so the tapped holder's background is the
                    // one reset when its clip finishes.
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
                        }
                    });

                }

            }
        });

        // The highlight lasts 1000 ms, then the posted task restores the normal background.
        if (row_index == position) {
            holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_onclick_background));
            // new Handler() attaches to the looper of the binding thread, so the reset runs later
            // on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));

                }
            }, 1000);

        } else {
            holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));

        }

    }


    @Override
    public int getItemCount() {
        // words2_List and words3_List must be at least as long as wordsMp3_List or binding throws.
        return wordsMp3_List.size();
    }

}
