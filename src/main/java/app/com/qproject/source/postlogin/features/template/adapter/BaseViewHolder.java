package app.com.qproject.source.postlogin.features.template.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder base for the paged lists: a row holder and a loading holder share it, and the adapter
 * binds either with onBind. Subclasses reset their views in clear(), which runs at the start of
 * every bind.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();

    /**
     * Subclasses that override this must call super first, so clear() runs before their views are
     * filled.
     */
    public void onBind(int position) {
        clear();
    }
}
