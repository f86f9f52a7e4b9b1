/*
 * Turns each FileInfo in the list into an item_folder_data row showing its name, time, size, a
 * remote or local icon and, in select mode, a select mark. A row tap hands the current FileInfo
 * and its position to the listener; the adapter changes no select state itself, so the caller
 * updates FileInfo or select mode and then notifies.
 */
package com.lanlatra.barcode4.function.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.function.model.FileInfo;

import java.util.List;

/**
 * Rows of a file folder: name, time and size, with a select mark in select mode. It shows the
 * caller's own list, so changes to that list show after a notify call.
 */
public class FolderDataRecycleAdapter extends RecyclerView.Adapter<FolderDataRecycleAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied; item count, binding and taps read it live, so the caller must
     * notify after changing it.
     */
    private final List<FileInfo> data;
    /**
     * Cloud files get the remote icon, local ones the local icon.
     */
    private final boolean isRemote;
    private boolean isSelect;
    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnFileSelectedListener onFileSelectedListener;

    public FolderDataRecycleAdapter(Context context, List<FileInfo> data, boolean isRemote, boolean isSelect) {
        this.context = context;
        this.data = data;
        this.isRemote = isRemote;
        this.isSelect = isSelect;
    }

    public void setOnFileSelectedListener(OnFileSelectedListener onFileSelectedListener) {
        this.onFileSelectedListener = onFileSelectedListener;
    }

    /**
     * Select mode on or off; rows change after the next notify call.
     */
    public void setSelcet(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileInfo fileInfo = data.get(position);
        holder.tvFileName.setText(fileInfo.getFileName());
        holder.tvTime.setText(fileInfo.getTime());
        // Formatter turns the byte count into a short readable size string for the context's
        // locale.
        holder.tvSize.setText(Formatter.formatFileSize(context, fileInfo.getFileSize()));
        holder.ivFileStatus.setImageResource(isRemote ? R.drawable.icon_remote : R.drawable.icon_local);
        // GONE rather than INVISIBLE, so the mark takes no space outside select mode.
        holder.ivSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // Set even while hidden, so the icon already matches the item when select mode turns on.
        holder.ivSelect.setImageResource(fileInfo.isSelect() ? R.drawable.select : R.drawable.no_select);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, because rows may have
            // moved since binding; NO_POSITION comes while a row is being removed or a layout is
            // pending, and the tap is then dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (onFileSelectedListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onFileSelectedListener.onFileSelected(data.get(adapterPosition), adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnFileSelectedListener {
        void onFileSelected(FileInfo fileInfo, int position);
    }

    /**
     * Finds the row's views once, so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivSelect;
        final ImageView ivFileStatus;
        final TextView tvFileName;
        final TextView tvTime;
        final TextView tvSize;

        ViewHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivFileStatus = itemView.findViewById(R.id.iv_file_status);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSize = itemView.findViewById(R.id.tv_size);
        }
    }
}
