/*
 * Builds the home screen's vertical list of content sections and picks each row's layout from its
 * alignment type. HALF_BANNER and FULL_BANNER rows hide the header and list and show a horizontal
 * banner list that a Timer scrolls every 3 seconds. SINGLE_ROW rows show a horizontal item list
 * with a "more" button. Any other type shows a three-column grid ending in a view-more
 * placeholder. Rows whose media list is null or empty are hidden. Each holder owns one Timer,
 * cancelled on rebind and on recycling. Clicks go to one listener with the row's bind-time section
 * position, and updateItem bumps an item's view count and rebinds its row.
 */
package app.com.qproject.source.postlogin.features.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.home.bean.HomeDynamicContentBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeIndiSectionAdapter extends RecyclerView.Adapter<HomeIndiSectionAdapter.ItemRowHolder> {

    /**
     * Section rows shown in order; the grid branch and updateItem change the item lists inside it
     * in place.
     */
    private ArrayList<HomeDynamicContentBean.SectionItem> dataList;
    private Context mContext;
    /**
     * Checked for null before item and view-more callbacks, but the banner callbacks call it
     * directly.
     */
    private OnItemSelectedListner mListner;
    private LifecycleOwner viewLifecycleOwner;
    private RecyclerView.RecycledViewPool recycledViewPool;


    public HomeIndiSectionAdapter(ArrayList<HomeDynamicContentBean.SectionItem> dataList, Context context, LifecycleOwner lifecycleOwner, OnItemSelectedListner listner) {
        this.dataList = dataList;
        this.mContext = context;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        mListner = listner;
        viewLifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRowHolder holder, final int position) {

        // Read once; the SINGLE_ROW and grid branches below use this item list, while the banner
        // branches fetch it again.
        final String sectionName = dataList.get(position).getSection_name();
        final ArrayList<HomeDynamicContentBean.DataItem> singleSectionItands = dataList.get(position).getMedia_links();
        holder.itemTitle.setText(sectionName);
        // A rebind stops the banner scroller that an earlier bind of this holder started.
        if (holder.timer != null) holder.timer.cancel();

        // Sections with no media links, or none sent, are hidden entirely.
        if (dataList.get(position).getMedia_links() != null && dataList.get(position).getMedia_links().size() > 0) {
            holder.mParentView.setVisibility(View.VISIBLE);
            // A holder bound before as a banner row shows the header and list again; the banner
            // branches hide them.
            holder.header.setVisibility(View.VISIBLE);
            holder.main_Relative_layout.setVisibility(View.VISIBLE);
            holder.rvBanners.setVisibility(View.GONE);
            // Alignment type must be non-null, since equalsIgnoreCase is called on it; matching
            // ignores case, so "half_banner" also takes this branch.
            if (dataList.get(position).getAlignmentType().equalsIgnoreCase("HALF_BANNER")) {

                // INVISIBLE keeps the list's layout space, while GONE removes the header from
                // layout entirely.
                holder.header.setVisibility(View.GONE);
                holder.main_Relative_layout.setVisibility(View.INVISIBLE);
                // The outer check already found the list, so at this point it is always true.
                if (dataList.get(position).getMedia_links() != null) {
                    ArrayList<HomeDynamicContentBean.DataItem> singleSectionItems = dataList.get(position).getMedia_links();
                    holder.rvBanners.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManagerBanners
                            = new LinearLayoutManager(
                            mContext,
                            LinearLayoutManager.HORIZONTAL,
                            false);
                    holder.rvBanners.setLayoutManager(layoutManagerBanners);
                    // Banner clicks are reported as (this row's bind-time position, banner index);
                    // the banner adapter's second argument is dropped.
                    HomeScrollBannerAdapter bannerAdapter = new HomeScrollBannerAdapter(mContext, singleSectionItems, new HomeScrollBannerAdapter.OnItemSelectedListner() {
                        @Override
                        public void onBannerClicked(int positionfirst, int positionsecound) {
                            mListner.onBannerClicked(position, positionfirst);
                        }
                    });
                    holder.rvBanners.setAdapter(bannerAdapter);
                    LinearSnapHelper snapHelper = new LinearSnapHelper();
                    // Auto-advance the banners every 3 seconds, wrapping back to the first one
                    holder.timer = new Timer();
                    // Starts at once and fires every 3000 ms on a background timer thread, which
                    // hands the scroll to the main thread; the holder's next bind or its recycling
                    // cancels it.
                    holder.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            holder.rvBanners.post(() -> {
                                // A scroll posted before a rebind is dropped: its layout manager
                                // is no longer the list's.
                                if (holder.rvBanners.getLayoutManager() != layoutManagerBanners) return;
                                // Example with 4 banners: if the last fully visible index is 1,
                                // scroll to 2; if it is 3, scroll back to 0. When no banner is
                                // fully visible the index is -1, which is below 3, so the list
                                // scrolls to 0.
                                if (layoutManagerBanners.findLastCompletelyVisibleItemPosition() < bannerAdapter.getItemCount() - 1){
                                    layoutManagerBanners.smoothScrollToPosition(holder.rvBanners,
                                            new RecyclerView.State(), layoutManagerBanners.findLastCompletelyVisibleItemPosition() + 1);

                                }
                                else if (layoutManagerBanners.findLastCompletelyVisibleItemPosition() == bannerAdapter.getItemCount() - 1){
                                    layoutManagerBanners.smoothScrollToPosition(holder.rvBanners,
                                            new RecyclerView.State(), 0);
                                }
                            });
                        }
                    }, 0l, 3000l);



                } else {
                    holder.rvBanners.setVisibility(View.GONE);
                }
            } else if (dataList.get(position).getAlignmentType().equalsIgnoreCase("FULL_BANNER")) {


                // Same steps as HALF_BANNER: a new layout manager and banner adapter on every
                // bind, plus a fresh timer. The one from the earlier bind was cancelled at the top
                // of this method.
                if (dataList.get(position).getMedia_links() != null) {
                    ArrayList<HomeDynamicContentBean.DataItem> singleSectionItems = dataList.get(position).getMedia_links();
                    holder.rvBanners.setVisibility(View.VISIBLE);
                    holder.header.setVisibility(View.GONE);
                    holder.main_Relative_layout.setVisibility(View.INVISIBLE);
                    LinearLayoutManager layoutManagerBanners
                            = new LinearLayoutManager(
                            mContext,
                            LinearLayoutManager.HORIZONTAL,
                            false);
                    holder.rvBanners.setLayoutManager(layoutManagerBanners);
                    HomeScrollBannerAdapter bannerAdapter = new HomeScrollBannerAdapter(mContext, singleSectionItems, new HomeScrollBannerAdapter.OnItemSelectedListner() {
                        @Override
                        public void onBannerClicked(int positionfirst, int positionsecound) {
                            mListner.onBannerClicked(position, positionfirst);
                        }
                    });
                    holder.rvBanners.setAdapter(bannerAdapter);
                    LinearSnapHelper snapHelper = new LinearSnapHelper();
                    // Each timer uses a background thread, so only one may run per holder; the
                    // cancel at the start of the bind and onViewRecycled keep it that way.
                    holder.timer = new Timer();
                    holder.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            holder.rvBanners.post(() -> {
                                // The identity check against this bind's layout manager keeps a
                                // posted scroll from acting on a list that was rebound in the
                                // meantime.
                                if (holder.rvBanners.getLayoutManager() != layoutManagerBanners) return;
                                if (layoutManagerBanners.findLastCompletelyVisibleItemPosition() < bannerAdapter.getItemCount() - 1){
                                    layoutManagerBanners.smoothScrollToPosition(holder.rvBanners,
                                            new RecyclerView.State(), layoutManagerBanners.findLastCompletelyVisibleItemPosition() + 1);

                                }
                                else if (layoutManagerBanners.findLastCompletelyVisibleItemPosition() == bannerAdapter.getItemCount() - 1){
                                    layoutManagerBanners.smoothScrollToPosition(holder.rvBanners,
                                            new RecyclerView.State(), 0);
                                }
                            });
                        }
                    }, 0l, 3000l);

                } else {
                    holder.rvBanners.setVisibility(View.GONE);
                }
            } else if (dataList.get(position).getAlignmentType().equalsIgnoreCase("SINGLE_ROW")) {
                // Items flagged as view-more placeholders are not reported here; the separate
                // "more" button opens the whole section instead.
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(singleSectionItands, mContext, new SectionListDataAdapter.ItemSelectListner() {
                    @Override
                    public void onItemSelected(HomeDynamicContentBean.DataItem itemInfo, int itemPosition) {
                        if (mListner != null && !itemInfo.isViewMoreItem()) {
                            mListner.onItemSelected(itemInfo, itemPosition, position);
                        }
                    }
                });
                // A new horizontal layout manager replaces any grid manager left by an earlier
                // bind of this holder.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(itemListDataAdapter);
                // A holder bound before as a grid row drops that row's spacing decoration.
                if (holder.recyclerView.getItemDecorationCount() > 0) holder.recyclerView.removeItemDecorationAt(0);
                holder.btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListner != null) {
                            // Reads the section id and name from dataList at click time, using the
                            // position captured when the row was bound.
                            mListner.onViewMoreClicked(dataList.get(position).getSection_id(), dataList.get(position).getSection_name());
                        }
                    }
                });
                holder.recyclerView.setBackgroundColor(Color.TRANSPARENT);
                holder.btnMore.setVisibility(View.VISIBLE);

            } else {
                // Adds a view-more placeholder to the section's own list, once: a rebind of this row
                // finds it already there.
                HomeDynamicContentBean.DataItem dataItem = new HomeDynamicContentBean().new DataItem();
                dataItem.setViewMoreItem(true);
                // The outer check guarantees at least one item, so index size-1 is valid. The
                // placeholder goes into the model's own list, so a section of 5 items then holds
                // 6, and updateItem's bounds check counts it.
                if (!singleSectionItands.get(singleSectionItands.size() - 1).isViewMoreItem()) {
                    singleSectionItands.add(dataItem);
                }
                // Real items go to onItemSelected; tapping the placeholder cell opens the whole
                // section, like the "more" button.
                GridSectionListDataAdapter itemListDataAdapter = new GridSectionListDataAdapter(singleSectionItands, mContext, new GridSectionListDataAdapter.ItemSelectListner() {
                    @Override
                    public void onItemSelected(HomeDynamicContentBean.DataItem itemInfo, int itemPosition) {
                        if (mListner != null) {
                            if (!itemInfo.isViewMoreItem()) {
                                mListner.onItemSelected(itemInfo, itemPosition, position);
                            } else {
                                mListner.onViewMoreClicked(dataList.get(position).getSection_id(), dataList.get(position).getSection_name());
                            }
                        }
                    }

                });
                // Three columns; the decoration below assumes the same count in its modulo and
                // top-row test.
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.recyclerView.setAdapter(itemListDataAdapter);
                holder.btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListner != null) {
                            mListner.onViewMoreClicked(dataList.get(position).getSection_id(), dataList.get(position).getSection_name());
                        }
                    }
                });
                // The decoration of an earlier bind goes first, as offsets from several would add up.
                if (holder.recyclerView.getItemDecorationCount() > 0) holder.recyclerView.removeItemDecorationAt(0);
                holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int childPosition = parent.getChildAdapterPosition(view);
                        if (childPosition >= 0) {
                            int column = childPosition % 3; // item column
                            int margin = 17;
                            // With margin 17 and integer division, columns 0, 1 and 2 get
                            // left/right offsets of 17/5, 12/11 and 6/17. Neighbouring cells
                            // therefore add up to 17 between them (5+12, 11+6), and both outer
                            // edges get 17.
                            outRect.left = margin - column * margin / 3;
                            outRect.right = (column + 1) * margin / 3;
                            // Only the first row (positions 0 to 2) gets a top offset; later rows
                            // are spaced by the bottom offset of the row above.
                            if (childPosition < 3) {
                                outRect.top = margin;
                            }
                            outRect.bottom = margin;
                        } else {
                            outRect.left = 0;
                            outRect.right = 0;
                            outRect.top = 0;
                            outRect.bottom = 0;
                        }
                    }
                });
                holder.recyclerView.setBackgroundColor(Color.TRANSPARENT);
                // The "more" button is hidden here because the grid's last cell plays its part.
                holder.btnMore.setVisibility(View.GONE);
            }
        } else {
            // Hides the whole row rather than removing it, so dataList positions still match
            // adapter positions.
            holder.mParentView.setVisibility(View.GONE);
        }
    }

    private void autoScrollBanners() {
    }

    /** A recycled row's banner scroller stops; the host recycles every row when its view goes. */
    @Override
    public void onViewRecycled(@NonNull ItemRowHolder holder) {
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != dataList ? dataList.size() : 0);
    }

    public void updateItem(HomeDynamicContentBean.DataItem dataItem, int childPosition, int sectionPosition) {
        // Both indexes must be in range or nothing happens. The view count is kept as text,
        // parsed, raised by one and stored back: "7" becomes "8". A null or non-numeric count
        // makes parseInt throw NumberFormatException.
        if (dataList.size() > sectionPosition && dataList.get(sectionPosition).getMedia_links().size() > childPosition) {
            dataList.get(sectionPosition).getMedia_links().get(childPosition).setContent_view_count((Integer.parseInt(dataList.get(sectionPosition).getMedia_links().get(childPosition).getContent_view_count()) + 1) + "");
            // Rebinding the row rebuilds its inner adapter and, for banner rows, restarts its
            // timer.
            notifyItemChanged(sectionPosition);
        }

    }

    /**
     * Looks up the row's views once per holder; which of them are visible depends on the last
     * bind's alignment type.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView itemTitle;
        protected RecyclerView recyclerView;
        protected TextView btnMore;
        protected RecyclerView rvBanners;
        protected RelativeLayout header;
        protected RelativeLayout main_Relative_layout;
        protected LinearLayout mParentView;
        /**
         * Null until the holder is first bound as a banner row; after that it holds the timer of
         * the most recent banner bind.
         */
        protected Timer timer;

        public ItemRowHolder(View view) {
            super(view);
            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.rvBanners = (RecyclerView) view.findViewById(R.id.rvBanners);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.btnMore = (TextView) view.findViewById(R.id.btnMore);
            this.header = (RelativeLayout) view.findViewById(R.id.header);
            this.main_Relative_layout = (RelativeLayout) view.findViewById(R.id.main_Relative_layout);
            this.mParentView = (LinearLayout) view.findViewById(R.id.parent_view);
        }
    }

    /**
     * Every callback carries the section's adapter position as it was when the row was bound.
     */
    public interface OnItemSelectedListner {
        void onItemSelected(HomeDynamicContentBean.DataItem itemInfo, int itemPosition, int sectionPosition);

        void onViewMoreClicked(String sectionId, String secionName);

        void onBannerClicked(int sectionPosition, int bannerPosition);
    }
    /**
     * Prepends the cms_article_url string resource and deletes every backslash-slash pair:
     * "img\/a.png" becomes "imga.png".
     */
    private String cleanImageUrl(String unReplacedUrl){
        return mContext.getString(R.string.cms_article_url)+unReplacedUrl.replaceAll("\\\\/","");
    }
}
