/*
 * Maps list position n to frames[n], a drawable resource id, and reports frames.length as the item
 * count, so the array fixes both the order and the size of the list.
 */
package com.midevex.photonamelivewallpaper.classes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midevex.photonamelivewallpaper.R;

/**
 * Shows each frame drawable in a row item. Taps are left to the RecyclerView's item touch
 * listener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

    private final Context context;
    private final int[] frames;

    public FrameAdapter(Context context, int[] frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself; passing
        // parent still applies frame_item's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false);
        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        // Each bind sets the image, so a recycled holder never keeps a frame from its earlier
        // position.
        holder.frameImage.setImageResource(frames[position]);
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        final ImageView frameImage;

        FrameHolder(View itemView) {
            super(itemView);
            frameImage = (ImageView) itemView.findViewById(R.id.frame_item_image);
        }
    }
}
