/*
 * Shows two texts per row, taken at the same index from words1_List and words2_List. Tapping the
 * first text plays the clip at mFinalUrl plus the matching wordsMp3_List entry. All rows share one
 * MediaPlayer field: each tap stops and releases it and creates a fresh one, so only one clip from
 * this adapter sounds at a time. A tap stores its position in row_index and rebinds the rows,
 * which highlights the tapped one for a second. Binding runs inside a try block that prints and
 * swallows any exception.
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
import com.talrirex.tamil_learning.activities.InfoView2Activity;

import java.util.ArrayList;
import java.util.List;

public class Info2Adapter extends RecyclerView.Adapter<Info2Adapter.Info2ViewHolder> {

    private List<String> words1_List = new ArrayList<>();
    private List<String> words2_List = new ArrayList<>();
    private List<String> wordsMp3_List = new ArrayList<>();

    private Context mContext;
    private String mFinalUrl;
    /**
     * Null until the first holder is built, and null again whenever MediaPlayer.create cannot load
     * a clip.
     */
    private MediaPlayer myMediaPlayer = null;


    public Info2Adapter(InfoView2Activity infoView2Activity, List<String> words1_List, List<String> words2_List,List<String>  wordsMp3_List, String mFinalUrl) {

        this.mContext = infoView2Activity;
        this.words1_List = words1_List;
        this.words2_List = words2_List;
        this.wordsMp3_List = wordsMp3_List;
        this.mFinalUrl = mFinalUrl;

    }


    public class Info2ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTamil_word;
        private TextView mEng_word;

        public Info2ViewHolder(View itemView) {
            super(itemView);
            // Only the first holder creates a player. The player made here is never started,
            // because the first tap stops and releases it before making its own.
            if (myMediaPlayer == null) {
                myMediaPlayer = new MediaPlayer();
            }
            mTamil_word = itemView.findViewById(R.id.tamil_word);
            mEng_word = itemView.findViewById(R.id.eng_word);

        }
    }

    int row_index = -1;

    @Override
    public Info2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_layout_2, parent, false);

        return new Info2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Info2ViewHolder holder, final int position) {

        // An exception from any step, such as a text list shorter than wordsMp3_List, is printed,
        // and the rest of this row's binding is skipped. The click handler runs later and is
        // outside this try.
        try {

            holder.mTamil_word.setText(words1_List.get(position));
            holder.mEng_word.setText(words2_List.get(position));

            holder.mTamil_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row_index = position;
                    // Rebinding the rows lets the row_index check below highlight the tapped row
                    // and reset every other one.
                    notifyDataSetChanged();
                    if(myMediaPlayer!=null){
                        myMediaPlayer.stop();
                        myMediaPlayer.release();
                    }
                    // Concatenation adds no separator, so mFinalUrl must end where the file name
                    // begins. create() returns a prepared player that can start at once.
                    myMediaPlayer = MediaPlayer.create(mContext, Uri.parse(mFinalUrl + wordsMp3_List.get(position)));
                    // create() returns null when the audio cannot be loaded
                    if(myMediaPlayer==null){
                        return;
                    }

                    if(myMediaPlayer.isPlaying()){

                        if(myMediaPlayer!=null){
                            myMediaPlayer.stop();
                        }
                    }else{

                        if(myMediaPlayer!=null){
                            myMediaPlayer.start();
                        }
                        holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_onclick_background));

                        // Restores the background when this clip finishes. The listener is
                        // attached to the new player only.
                        myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
                            }
                        });
                    }
                }
            });
            
            if (row_index == position) {
                holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_onclick_background));
                // Handler() uses the binding thread's looper, so after 1000 ms the normal
                // background comes back on the UI thread, even while the clip plays.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
                    }
                }, 1000);
            } else {
                // This reset is needed because recycled views can still carry the highlight from
                // another position.
                holder.mTamil_word.setBackground(mContext.getResources().getDrawable(R.drawable.audio_background_shape));
            }

        }catch(Exception e){
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // words1_List and words2_List must be at least as long as wordsMp3_List.
        return wordsMp3_List.size();
    }

}
