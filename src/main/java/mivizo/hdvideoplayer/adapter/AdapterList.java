/*
 * Shows a folder's video names in a RecyclerView from a private copy of the list, so filter can
 * rebuild the shown rows without touching the caller's list.
 */
package mivizo.hdvideoplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import mivizo.hdvideoplayer.R;

import java.util.ArrayList;

// One row per video of a folder, narrowed by filter().
public class AdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Video> videoList;
    private final ArrayList<Video> shownList;

    public AdapterList(Context context, ArrayList<Video> videoList, int folderIndex) {
        this.context = context;
        this.videoList = videoList;
        // A copy, so clear() in filter empties only the shown rows, never videoList.
        this.shownList = new ArrayList<>(videoList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(shownList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    // Shows the videos whose name contains text, ignoring case; "" shows them all.
    public void filter(String text) {
        // Query "TWO" keeps only "Two.mkv" of one, Two and three; every name contains "", so an
        // empty query restores them all.
        String query = text.toLowerCase();
        shownList.clear();
        for (Video video : videoList) {
            if (video.name.toLowerCase().contains(query)) {
                shownList.add(video);
            }
        }
        notifyDataSetChanged();
    }
}
