/*
 * Lists the ground sessions the user has picked, each row showing ground, time interval and date.
 * When canDel is set, the row shows the delete icon on a green background; otherwise it has a red
 * background and no icon. When a delete listener is set, both a tap on the icon and a long press
 * on the row report the row's current adapter position and its data. SelectedGroundData implements
 * Parcelable, so it can be written to and rebuilt from a Parcel.
 */
package com.quaderia.bookstadium.features.home.adapter.bookground;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemSelectedGroundBinding;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;

public class SelectedGroundAdapter extends BaseDataAdapter<SelectedGroundAdapter.SelectedGroundData> {

    private OnLongPressDeleteListener deleteListener;

    public SelectedGroundAdapter(List<SelectedGroundData> mData, Context mContext) {
        super(mData, mContext);
    }

    @Override
    protected void convert(DataBindVH holder, SelectedGroundData data, int position) {
        ItemSelectedGroundBinding binding = (ItemSelectedGroundBinding) holder.getBinding();
        binding.tvGroundName.setText(data.groundName);
        binding.tvTimeInterval.setText(data.timeInterval);
        binding.tvDate.setText(data.date);
        binding.ivDel.setVisibility(data.canDel ? View.VISIBLE : View.GONE);
        binding.getRoot().setBackgroundResource(data.canDel ? R.drawable.bg_selected_ground_green : R.drawable.bg_selected_ground_red);
        if (deleteListener != null) {
            // getAdapterPosition is read at click time rather than captured at bind time, so the
            // reported position stays correct after earlier rows are removed. It is
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            binding.ivDel.setOnClickListener(v -> deleteListener.onPressDelete(holder.getAdapterPosition(), data));
            // The long press works whatever canDel is, since only the icon is hidden. Returning
            // true consumes the event, so no ordinary click follows.
            binding.getRoot().setOnLongClickListener(v -> {
                deleteListener.onPressDelete(holder.getAdapterPosition(), data);
                return true;
            });

        }
    }

    public void setDeleteListener(OnLongPressDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_selected_ground;
    }


    /**
     * Despite its name, it is also fired by a tap on the delete icon.
     */
    public interface OnLongPressDeleteListener {
        void onPressDelete(int position, SelectedGroundData selectedGroundData);
    }



    /**
     * price, groundId and sessionId are parceled but not shown by this adapter.
     */
    public static class SelectedGroundData implements Parcelable {
        public String groundName;
        public String groundId;
        public String timeInterval;
        public String date;
        public double price;
        public String sessionId;
        public boolean canDel;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Field order here must match the Parcel constructor exactly, since Parcel reads are
            // positional. canDel travels as a byte, 1 for true and 0 for false.
            parcel.writeString(this.groundName);
            parcel.writeString(this.groundId);
            parcel.writeString(this.timeInterval);
            parcel.writeString(this.date);
            parcel.writeDouble(this.price);
            parcel.writeString(this.sessionId);
            parcel.writeByte(this.canDel ? (byte) 1 : (byte) 0);
        }

        public SelectedGroundData() {
        }

        protected SelectedGroundData(Parcel in) {
            this.groundName = in.readString();
            this.groundId = in.readString();
            this.timeInterval = in.readString();
            this.date = in.readString();
            this.price = in.readDouble();
            this.sessionId = in.readString();
            this.canDel = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SelectedGroundData> CREATOR = new Parcelable.Creator<SelectedGroundData>() {
            @Override
            public SelectedGroundData createFromParcel(Parcel source) {
                return new SelectedGroundData(source);
            }

            @Override
            public SelectedGroundData[] newArray(int size) {
                return new SelectedGroundData[size];
            }
        };
    }

}
