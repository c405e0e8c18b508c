/*
 * Shows one text per row from words2_List. On tap, it plays the clip at mFinalUrl joined with the
 * words2_mp3 entry at that position. One MediaPlayer field is shared by every row: each tap stops
 * and releases the previous player before creating the next, so the adapter plays one clip at a
 * time. A tap records its position in row_index and rebinds the rows, which highlights the tapped
 * row for a second, and a completion listener restores the background when the clip ends. Binding
 * exceptions are printed and swallowed.
 */
package com.talrirex.tamil_learning.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.activities.InfoView3Activity;

import java.util.ArrayList;
import java.util.List;

public class Info3Adapter2 extends RecyclerView.Adapter<Info3Adapter2.Info3ViewHolder2> {

    private List<String> words1_List = new ArrayList<>();
    private List<String> words2_List = new ArrayList<>();
    private List<String> words1_mp3 = new ArrayList<>();
    private List<String> words2_mp3 = new ArrayList<>();

    private Context mContext;
    private String mFinalUrl;
    /**
     * Replaced on every tap, and null when MediaPlayer.create cannot load a clip.
     */
    private MediaPlayer myMediaPlayer = null;

    public Info3Adapter2(InfoView3Activity infoView3Activity, List<String> words1_List, List<String> words2_List,
                         List<String> words1_mp3, List<String> words2_mp3, String mFinalUrl) {

        this.mContext = infoView3Activity;
        this.words1_List = words1_List;
        this.words2_List = words2_List;
        this.words1_mp3 = words1_mp3;
        this.words2_mp3 = words2_mp3;
        this.mFinalUrl = mFinalUrl;

    }

    public class Info3ViewHolder2 extends RecyclerView.ViewHolder {

        private TextView word;


        public Info3ViewHolder2(View itemView) {
            super(itemView);
            // Only the first holder makes the shared player; later ones keep it.
            if (myMediaPlayer == null) {
                myMediaPlayer = new MediaPlayer();
            }
            word = itemView.findViewById(R.id.word);

        }
    }

    /**
     * Position of the last tapped row, or -1 before any tap, which matches no position.
     */
    int row_index = -1;

    @Override
    public Info3ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout, parent, false);

        return new Info3ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(final Info3ViewHolder2 holder, final int position) {

        // Any exception while binding, such as words2_List being shorter than words2_mp3, is
        // printed, and the rest of the row's setup is skipped. The click handler runs later,
        // outside this try.
        try {

            holder.word.setText(words2_List.get(position));
            holder.word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_index = position;
                    // Rebinding the rows reruns the row_index check below for each of them.
                    notifyDataSetChanged();


                    // With no clip list, the tap only logs, but the highlight from the rebind
                    // still happens.
                    if (words2_mp3 != null) {

                        if (myMediaPlayer != null) {
                            myMediaPlayer.stop();
                            myMediaPlayer.release();
                        }
                        // No separator is added between mFinalUrl and the file name, so the base
                        // must already end where names begin. create() hands back a prepared
                        // player.
                        myMediaPlayer = MediaPlayer.create(mContext, Uri.parse(mFinalUrl + words2_mp3.get(position)));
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

                            holder.word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_onclick_background));

                            // Set on the new player only, so it resets this holder's background
                            // when that clip finishes.
                            myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    holder.word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
                                }
                            });

                        }

                    } else {
                        Log.e("mp3", "no mp3Data");
                    }

                }
            });

            if (row_index == position) {
                holder.word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_onclick_background));
                // Handler() binds to the binding thread's looper, so the reset runs on the UI
                // thread 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        holder.word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
                    }
                }, 1000);
            } else {
                // Resets recycled views that may still show the highlight from another position.
                holder.word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // words2_List must be at least as long as words2_mp3.
        return words2_mp3.size();
    }

}
