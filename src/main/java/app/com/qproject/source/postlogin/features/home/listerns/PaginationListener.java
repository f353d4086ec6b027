package app.com.qproject.source.postlogin.features.home.listerns;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for paged lists. When the last item comes into view it asks for the next page
 * through loadMoreItems, but only while no page is loading and the last page has not been
 * reached, and only once the list holds at least one full page.
 */
public abstract class PaginationListener extends RecyclerView.OnScrollListener {

    /**
     * Page size the callers request (their PAGE_SIZE); a shorter list is a single page.
     */
    private static final int PAGE_SIZE = 10;

    private final LinearLayoutManager layoutManager;

    public PaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (!isLoading() && !isLastPage()) {
            // For example, with 10 items, the first visible at 4 and 6 visible, 4 + 6 = 10 reaches
            // the end. A position of -1 means nothing is visible yet.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= PAGE_SIZE) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
