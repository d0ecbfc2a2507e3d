/*
 * Parcelable contract for a settings object that exposes numeric and flag values for reading, of
 * which only the row count and the selected index can be changed.
 */
package app.state;

import android.os.Parcelable;

public interface ExamSettingsParcelable extends Parcelable {
    int getBaseValue();

    int getColumnCount();

    int getDensity();

    int getDepth();

    float getAngle();

    boolean isEnabled();

    int getMaxValue();

    int getMinValue();

    int getOffset();

    int getPadding();

    int getRowCount();

    float getRatio();

    int getSelectedIndex();

    float getScaleFactor();

    int getStepCount();

    void setRowCount(int rowCount);

    void setSelectedIndex(int selectedIndex);
}
