/*
 * Shows an exam's measurements in a RecyclerView as one flat list of collapsible section headers
 * and measurement rows. buildItems turns the ExamResult into that list, with Section values as
 * headers and MeasurementEntry objects as rows. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all branch on which of the two an item is. The three expanded flags are state
 * shared by buildItems and the header binding, so after a flag or the ExamResult changes, refresh
 * must run to rebuild items and redraw. Row buttons pass their measurement to click listener
 * objects built with this adapter.
 */
package app.examlist;

import static app.exam.ExamMeasurement.MANDATORY_DISTANCE_1;
import static app.exam.ExamMeasurement.MIN_LEFT_DIAMETER_EDGING;
import static app.exam.ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING;
import static app.exam.ExamMeasurement.VERTEX;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.eyeexamapp.R;

import app.jallato.OrdinalComparator;
import app.exam.ExamMeasurement;
import app.exam2.PreviewFragment;
import app.listeners.ClickDispatcher;
import measurement.MeasurementEntry;
import app.model.ExamResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeasurementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final ExamResult measurements;
	/**
	 * Display list in screen order, where each element is either a Section header or a
	 * MeasurementEntry row; it is replaced whole by buildItems.
	 */
	public List<Object> items;
	/**
	 * When true, buildItems adds the mandatory header without its entries, and the header shows
	 * the expand-more arrow; the two flags below work the same way for their sections.
	 */
	public boolean mandatoryExpanded;
	public boolean measuredExpanded;
	public boolean notMeasuredExpanded;
	public final Context context;

	public PreviewFragment.AdapterCallback listener;
	/**
	 * One decimal with no forced leading zero, so 12.34 formats as "12.3" and 0.5 as ".5".
	 */
	public DecimalFormat decimalFormat = new DecimalFormat("#.0");

	/**
	 * The declaration order is not the display order, which buildItems sets as mandatory, then not
	 * measured, then measured.
	 */
	public enum Section {
		MANDATORY(R.string.mandatory),
		MEASURED(R.string.measured),
		NOT_MEASURED(R.string.not_measured);

		private final int titleResource;

		Section(int titleResource) {
			this.titleResource = titleResource;
		}
	}

	public MeasurementAdapter(ExamResult measurements, Context context) {
		this.context = context;
		this.measurements = measurements;
		this.items = buildItems(measurements);
	}

	@Override
	public int getItemCount() {
		// items is a public field, so a null list is treated as empty instead of failing.
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// 1 marks a Section header and 2 a measurement row; the other methods treat any type other
		// than 2 as a header.
		if (items.get(position) instanceof Section) {
			return 1;
		}
		return 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder;

		if (viewType != 2) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
			holder = new HeaderViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measurement, parent, false);
			holder = new MeasurementViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder base, int position) {
		BaseViewHolder holder = (BaseViewHolder) base;

		if (holder.getItemViewType() != 2) {

			final Section item = (Section) items.get(position);
			HeaderViewHolder h = (HeaderViewHolder)holder;
			h.title.setText(context.getString(item.titleResource));
			switch (item) {
				case MANDATORY:
					if (mandatoryExpanded) {
						h.arrow.setImageResource(R.drawable.ic_expand_more);
					} else {
						h.arrow.setImageResource(R.drawable.ic_expand_less);
					}
					// The mandatory header gets a ClickDispatcher, while the measured and not
					// measured headers get a ToggleClickListener with index 0 and 1 respectively.
					h.itemView.setOnClickListener(new ClickDispatcher(this));
					break;
				case MEASURED:
					if (measuredExpanded) {
						h.arrow.setImageResource(R.drawable.ic_expand_more);
					} else {
						h.arrow.setImageResource(R.drawable.ic_expand_less);
					}
					h.itemView.setOnClickListener(new ToggleClickListener(this,0));
					break;
				case NOT_MEASURED:
					if (notMeasuredExpanded) {
						h.arrow.setImageResource(R.drawable.ic_expand_more);
					} else {
						h.arrow.setImageResource(R.drawable.ic_expand_less);
					}
					h.itemView.setOnClickListener(new ToggleClickListener(this,1));
					break;
			}
			// Headers end here; the code below binds only measurement rows.
			return;
		}

		MeasurementEntry entry = (MeasurementEntry) items.get(position);
		final ExamMeasurement item = entry.measurement;
		float measurementValue = 0;
		// Formatted value handed to the manual entry listener; empty when there is none
		String s;
		final String text;
		// With no measured value and no fallback the row reads N/A, except the mandatory distance,
		// which shows the exam lens width instead.
		if (!measurements.measurements.get(item).isMeasured() && !measurements.hasFallback(item)) {
			if (item != ExamMeasurement.MANDATORY_DISTANCE_1) {
				s = "";
				text = holder.itemView.getContext().getString(item.getResourceId()) + " = N/A";
			} else {
				s = decimalFormat.format(measurements.examLensWidth);
				text = holder.itemView.getContext().getString(item.getResourceId()) + " = " + s + " mm";
			}
		} else { // 此欄位有值
			// The number of points picks how the value is computed; with more than two points the
			// value stays 0 and the row shows N/A.
			if (item.getPointList().size() == 0) {
				// 直徑
				measurementValue = measurements.getValueWithoutPoints(item);
				// A minimum edging diameter counts as missing when its side has no edging, which
				// forces N/A.
				if ((item == ExamMeasurement.MIN_LEFT_DIAMETER_EDGING && !measurements.hasLeftEdging())
						|| (item == ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING && !measurements.hasRightEdging())) {
					measurementValue = 0;
				}
			} else if (item.getPointList().size() == 1) {
				// 單點量測
				measurementValue = measurements.getValueForOnePoint(item);
			} else if (item.getPointList().size() == 2) {
				// 雙點量測
				measurementValue = measurements.getValueForTwoPoints(item);
			}
			// Zero or less means no usable value; for example 23.46 gives "23.5" and text "<name>
			// = 23.5 mm", while 0 leaves s empty so the manual entry listener gets no preset.
			if (measurementValue > 0) {
				s = decimalFormat.format(measurementValue);
				text = holder.itemView.getContext().getString(item.getResourceId()) + " = " + s + " mm";
			} else {
				s = "";
				text = holder.itemView.getContext().getString(item.getResourceId()) + " = N/A";
			}
		}
		MeasurementViewHolder h = (MeasurementViewHolder)holder;
		h.measurementText.setText(text);
		// Card colour and button labels follow isMeasured alone, not the fallback used above for
		// the text: measured rows are white with view and edit labels, others light yellow with
		// measure and enter labels.
		if (measurements.isMeasured(item)) {
			h.container.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(android.R.color.white));
			h.button.setText(holder.itemView.getContext().getString(R.string.view));
			h.editButton.setText(holder.itemView.getContext().getString(R.string.edit_manually));
		} else {
			h.container.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.light_yellow));
			h.button.setText(holder.itemView.getContext().getString(R.string.measure));
			h.editButton.setText(holder.itemView.getContext().getString(R.string.enter_manually));
		}
		h.button.setOnClickListener(new ActionClickListener(this, item));
		// Manual entry is hidden for the mandatory distance, though its click listener is still
		// set.
		h.editButton.setVisibility(item == ExamMeasurement.MANDATORY_DISTANCE_1 ? View.GONE : View.VISIBLE);
		h.editButton.setOnClickListener(new ManualMeasurementClickListener(this, item, s));
	}

	/**
	 * Rebuilds from the current ExamResult and flags and redraws every row, so it must follow any
	 * section toggle or measurement change.
	 */
	public final void refresh() {
		items = buildItems(measurements);
		notifyDataSetChanged();
	}

	/**
	 * Each section scans a fresh copy of the map's values, and a header is only added when its
	 * section has at least one entry, so an empty section disappears entirely.
	 */
	public final List<Object> buildItems(ExamResult measurements) {
		List<Object> items = new ArrayList<>();

		/*
		 * 必填項目
		 */
		List<MeasurementEntry> mandatoryItems = new ArrayList<>();
		List<MeasurementEntry> temp = new ArrayList<>(measurements.measurements.values());
		for (int i = 0; i < temp.size(); i++) {
			// Only the mandatory distance belongs here, and it keeps the map's order rather than
			// being sorted.
			if (temp.get(i).measurement == MANDATORY_DISTANCE_1) {
				mandatoryItems.add(temp.get(i));
			}
		}
		if (mandatoryItems.size() > 0) {
			items.add(Section.MANDATORY);
			if (!mandatoryExpanded) {
				items.addAll(mandatoryItems);
			}
		}

		/*
		 * 未量測項目
		 */

		List<MeasurementEntry> notMeasuredItems = new ArrayList<>();
		temp = new ArrayList<>(measurements.measurements.values());
		for (int i = 0; i < temp.size(); i++) {
			ExamMeasurement measurement = temp.get(i).measurement;
			// Vertex, the mandatory distance and the two minimum edging diameters never appear in
			// the lower sections.
			if (measurement == VERTEX
					|| measurement == MANDATORY_DISTANCE_1
					|| measurement == MIN_LEFT_DIAMETER_EDGING
					|| measurement == MIN_RIGHT_DIAMETER_EDGING) {
				continue;
			}
			// The split is by isMeasured alone, so each remaining entry lands in exactly one of
			// the not measured and measured sections.
			if (this.measurements.isMeasured(measurement)) {
				continue;
			}
			notMeasuredItems.add(temp.get(i));
		}
		Collections.sort(notMeasuredItems, new OrdinalComparator());
		if (notMeasuredItems.size() > 0) {
			items.add(Section.NOT_MEASURED);
			if (!notMeasuredExpanded) {
				items.addAll(notMeasuredItems);
			}
		}

		/*
		 * 已量測項目
		 */
		List<MeasurementEntry> measuredItems = new ArrayList<>();
		temp = new ArrayList<>(measurements.measurements.values());
		for (int i = 0; i < temp.size(); i++) {
			ExamMeasurement measurement = temp.get(i).measurement;
			if (measurement == VERTEX
					|| measurement == MANDATORY_DISTANCE_1
					|| measurement == MIN_LEFT_DIAMETER_EDGING
					|| measurement == MIN_RIGHT_DIAMETER_EDGING) {
				continue;
			}
			if (this.measurements.isMeasured(measurement)) {
				measuredItems.add(temp.get(i));
			}
		}
		Collections.sort(measuredItems, new OrdinalComparator());
		if (measuredItems.size() > 0) {
			items.add(Section.MEASURED);
			if (!measuredExpanded) {
				items.addAll(measuredItems);
			}
		}

		return items;
	}

	/**
	 * Holds the title text and the expand arrow from item_header.
	 */
	public static class HeaderViewHolder extends BaseViewHolder {
		public TextView title;
		public ImageView arrow;
		public HeaderViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.header);
			arrow = (ImageView) itemView.findViewById(R.id.arrow);
		}
	}

	/**
	 * Holds the value text, the main and manual entry buttons and the card from item_measurement.
	 */
	public static class MeasurementViewHolder extends BaseViewHolder {
		public TextView measurementText;
		public TextView button;
		public TextView editButton;
		public CardView container;

		public MeasurementViewHolder(View itemView) {
			super(itemView);
			measurementText = (TextView) itemView.findViewById(R.id.measurement);
			button = (TextView) itemView.findViewById(R.id.button);
			editButton = (TextView) itemView.findViewById(R.id.button_edit);
			container = (CardView) itemView.findViewById(R.id.container);
		}
	}

	/**
	 * Common base so onBindViewHolder can cast any holder before checking its view type.
	 */
	public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

		public BaseViewHolder(View itemView) {
			super(itemView);
		}
	}
}
