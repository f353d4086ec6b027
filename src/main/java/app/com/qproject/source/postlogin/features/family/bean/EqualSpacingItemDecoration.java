package app.com.qproject.source.postlogin.features.family.bean;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap, in pixels, before every item, after the last one and on both sides across
 * the list, so items of a linear list are evenly spaced along its orientation.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public EqualSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can give NO_POSITION (-1), which isLast treats as a normal index.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        boolean isLast = position == itemCount - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager too, so grids take these branches. Other
        // managers get the vertical rule.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // With spacing 8 and items A, B, C laid out horizontally, this gives 8|A|8|B|8|C|8
            // with 8 above and below each item.
            outRect.left = spacing;
            outRect.right = isLast ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = isLast ? spacing : 0;
        }
    }
}
