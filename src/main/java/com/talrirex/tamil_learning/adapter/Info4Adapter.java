/*
 * Shows one text per row from words2_List. On tap, it plays the clip at mFinalUrl plus the
 * words2_mp3 entry at that position, after first calling the hosting Info4Activity's
 * stopPlaying(). The adapter keeps one shared MediaPlayer field: each tap stops and releases it
 * and creates a new one, so one clip from this adapter plays at a time. A tap also stores its
 * position in row_index and rebinds the rows, briefly highlighting the tapped one. Binding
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
import com.talrirex.tamil_learning.activities.Info4Activity;

import java.util.ArrayList;
import java.util.List;

public class Info4Adapter extends RecyclerView.Adapter<Info4Adapter.Info4ViewHolder> {

    private List<String> words1_List = new ArrayList<>();
    private List<String> words2_List = new ArrayList<>();
    private List<String> words1_mp3 = new ArrayList<>();
    private List<String> words2_mp3 = new ArrayList<>();

    private Context mContext;
    private String mFinalUrl;
    /**
     * Shared across rows and swapped on each tap; null after a failed MediaPlayer.create.
     */
    private MediaPlayer myMediaPlayer = null;
    private Info4Activity info4Activity;

    public Info4Adapter(Info4Activity info4Activity, List<String> words1_List, List<String> words2_List,
                        List<String> words1_mp3, List<String> words2_mp3, String mFinalUrl) {

        this.mContext = info4Activity;
        this.words1_List = words1_List;
        this.words2_List = words2_List;
        this.words1_mp3 = words1_mp3;
        this.words2_mp3 = words2_mp3;
        this.mFinalUrl = mFinalUrl;

    }

    public class Info4ViewHolder extends RecyclerView.ViewHolder {

        private TextView word;

        public Info4ViewHolder(View itemView) {
            super(itemView);
            // Only the first holder makes the shared player; later ones keep it.
            if (myMediaPlayer == null) {
                myMediaPlayer = new MediaPlayer();
            }
            word = itemView.findViewById(R.id.word);

        }
    }

    /**
     * Last tapped position. -1 means no tap yet and matches no row.
     */
    int row_index = -1;

    @Override
    public Info4ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout, parent, false);

        return new Info4ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Info4ViewHolder holder, final int position) {

        // An exception in binding, such as words2_List being shorter than words2_mp3, is printed,
        // and the row's remaining setup is skipped. Clicks run later and are not covered.
        try {

            holder.word.setText(words2_List.get(position));
            holder.word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_index = position;
                    // Rebinding the rows makes the row_index check below highlight the tapped row
                    // and reset the rest.
                    notifyDataSetChanged();

                    // The constructor stores an Info4Activity as mContext, so this check passes
                    // unless that argument was null. It runs before this adapter touches its own
                    // player.
                    if (mContext instanceof Info4Activity) {
                        ((Info4Activity) mContext).stopPlaying();
                    }

                    // A null clip list skips playback and only logs.
                    if (words2_mp3 != null) {

                        if (myMediaPlayer != null) {
                            myMediaPlayer.stop();
                            myMediaPlayer.release();
                        }

                        // The file name is appended with no separator, so mFinalUrl must end where
                        // names begin. create() returns a player that is already prepared.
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
                            // Attached to the new player only, so the background resets when that
                            // clip ends.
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
                // Handler() uses the binding thread's looper, so after 1000 ms the reset runs back
                // on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        holder.word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
                    }
                }, 1000);
            } else {
                // Clears any highlight a recycled view carries over from another position.
                holder.word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // words2_List must be at least as long as words2_mp3 or binding fails.
        return words2_mp3.size();
    }

}
