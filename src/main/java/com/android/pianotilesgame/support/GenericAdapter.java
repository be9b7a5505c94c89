package com.android.pianotilesgame.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of one or more ItemAdapters one after the other, each with its own layout and
 * binding. The view type of a row is the index of its ItemAdapter.
 */
public class GenericAdapter extends RecyclerView.Adapter<GenericAdapter.Holder> {
    private final List<ItemAdapter> adapters = new ArrayList<>();

    public void addAdapter(ItemAdapter adapter) {
        adapters.add(adapter);
        notifyDataSetChanged();
    }

    // The number of rows of the adapters before the one at index type.
    private int offset(int type) {
        int offset = 0;
        for (int i = 0; i < type; i++) {
            offset += adapters.get(i).items.size();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        return offset(adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        while (position >= offset(type + 1)) {
            type++;
        }
        return type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAdapter adapter = adapters.get(viewType);
        return new Holder(adapter, DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                adapter.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        position -= offset(holder.getItemViewType());
        holder.adapter.onBind(holder.binding, holder.adapter.items.get(position), position);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ItemAdapter adapter;
        final ViewDataBinding binding;

        Holder(ItemAdapter adapter, ViewDataBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            for (int id : adapter.clickViews) {
                itemView.findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition() - offset(getItemViewType());
            adapter.onItemViewClick(view, binding, adapter.items.get(position), position);
        }
    }

    /**
     * The items of one kind of row: its layout, the items, how a row is bound and which of its
     * views report clicks.
     */
    public abstract static class ItemAdapter<T, B extends ViewDataBinding> {
        private final int layoutId;
        private final List<T> items;
        private int[] clickViews = {};

        public ItemAdapter(int layoutId, List<T> items) {
            this.layoutId = layoutId;
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }

        public void setClickViews(int... ids) {
            clickViews = ids;
        }

        protected abstract void onBind(B holder, T model, int position);

        protected void onItemViewClick(View view, B holder, T item, int position) {
        }
    }
}
