/*
 * Lists a fixed set of guideline videos. The constructor fills items with seven triples of
 * thumbnail drawable, caption string resource and link. Each bind shows the thumbnail and caption
 * and makes the image container open the link through ActionClickListener kind 0. The item count
 * is always the size of items.
 */
package app.examlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.eyeexamapp.R;

import java.util.ArrayList;
import java.util.List;

public class GuidelineAdapter extends RecyclerView.Adapter {
    /**
     * The list is public and mutable, so changes made after construction show only after the
     * RecyclerView is notified.
     */
    public List<kotlin.Triple<Integer, Integer, String>> items;

    public static class GuidelineViewHolder extends RecyclerView.ViewHolder {

        public View imageContainer;
        public ImageView image;
        public TextView description;

        public GuidelineViewHolder(@NonNull View v) {
            super(v);
            imageContainer = v.findViewById(R.id.image_container);
            image = v.findViewById(R.id.image);
            description = v.findViewById(R.id.description);
        }
    }

    public GuidelineAdapter() {
        items = new ArrayList<>();
        // Element order matters: first is the drawable id, second the caption string id, and third
        // the link that ActionClickListener opens.
        items.add(new kotlin.Triple<>(R.drawable.youtube_placeholder_1, R.string.video_application_overview, "https://youtu.be/exampleVideo1"));
        items.add(new kotlin.Triple<>(R.drawable.youtube_placeholder_2, R.string.video_create_new_exam, "https://youtu.be/exampleVideo2"));
        items.add(new kotlin.Triple<>(R.drawable.youtube_placeholder_1, R.string.video_results, "https://youtu.be/exampleVideo3"));
        items.add(new kotlin.Triple<>(R.drawable.youtube_placeholder_2, R.string.visual_acuaty_test, "https://youtu.be/exampleVideo4"));
        items.add(new kotlin.Triple<>(R.drawable.youtube_placeholder_1, R.string.eye_size_importance, "https://youtu.be/exampleVideo5"));
        items.add(new kotlin.Triple<>(R.drawable.youtube_placeholder_2, R.string.ease_grid_feature, "https://youtu.be/exampleVideo6"));
        items.add(new kotlin.Triple<>(R.drawable.youtube_placeholder_2, R.string.video_manual, "https://youtu.be/exampleVideo7"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guideline, parent, false);
        return new GuidelineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GuidelineViewHolder holder = (GuidelineViewHolder) viewHolder;
        kotlin.Triple<Integer, Integer, String> item = items.get(position);
        holder.image.setImageResource(item.getFirst());
        // The caption is resolved from the row's own context when it is bound.
        holder.description.setText(holder.itemView.getContext().getString(item.getSecond()));
        // Only the image container opens the link; taps elsewhere on the row do nothing.
        holder.imageContainer.setOnClickListener(new ActionClickListener(item, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
