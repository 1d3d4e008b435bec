/*
 * A single-choice list preference shown in an OSDialog. The dialog preselects the entry whose
 * value matches the stored value. On a positive close, the clicked entry's value goes to the
 * change listener and, if accepted, is stored and persisted. The summary may be a format string
 * into which the selected entry's label is put. A non-persistent preference keeps its value across
 * recreation through SavedState.
 */
package com.velsatec.weathers.view;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;

import com.transsion.widgetslib.dialog.OSDialog;
import com.transsion.widgetslib.preference.OSDialogPreference;

public class CustomOSListPreference extends OSDialogPreference {
    private String summaryFormat;
    private String mValue;

    private CharSequence[] entries;
    private CharSequence[] entryValues;

    private int clickedIndex;
    private boolean valueSet;

    /**
     * The first call persists even an unchanged value so the initial value reaches storage;
     * notifyChanged runs only on a real change.
     */
    public void setValue(String value) {
        final boolean changed = !TextUtils.equals(mValue, value);
        if (changed || !valueSet) {
            mValue = value;
            valueSet = true;

            persistString(value);
            if (changed) {
                notifyChanged();
            }
        }
    }

    @Override
    public CharSequence getSummary() {
        final CharSequence entry = getEntry();
        if (summaryFormat == null) {
            return super.getSummary();
        }

        // With a summary of "Every %s" and the entry "hour" this gives "Every hour"; with no
        // selection it gives "Every ".
        return String.format(summaryFormat, entry == null ? "" : entry);
    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        // summaryFormat follows the last non-null summary, and a null summary clears it so
        // getSummary falls back to the superclass.
        if (summary == null && summaryFormat != null) {
            summaryFormat = null;
        } else if (summary != null && !summary.equals(summaryFormat)) {
            summaryFormat = summary.toString();
        }
    }

    public String getValue() {
        return mValue;
    }

    public CharSequence getEntry() {
        final int index = findSelectedIndex();
        return index >= 0 && entries != null ? entries[index] : null;
    }

    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            // Searches from the end, so with duplicate values the last index wins; a null value or
            // no match gives -1.
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int findSelectedIndex() {
        return findIndexOfValue(mValue);
    }

    @Override
    protected void onPrepareDialogBuilder(OSDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        if (entries == null || entryValues == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        // An index of -1 leaves no row checked; a click only records the index, and the value
        // changes only on a positive close.
        clickedIndex = findSelectedIndex();
        builder.setSingleChoiceItems(entries, clickedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickedIndex = which;
            }
        });
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // With nothing preselected and nothing clicked the index stays -1 and the value is left
        // alone.
        if (positiveResult && clickedIndex >= 0 && entryValues != null) {
            String value = entryValues[clickedIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore it reads the persisted string, falling back to the current value; otherwise
        // it uses the XML default that onGetDefaultValue read as a string.
        setValue(restoreValue ? getPersistedString(mValue) : (String) defaultValue);
    }


    // ************************************* instance state ********************************************

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final CustomOSListPreference.SavedState myState = new CustomOSListPreference.SavedState(superState);
        myState.value = getValue();
        return myState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state == null || !state.getClass().equals(CustomOSListPreference.SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        CustomOSListPreference.SavedState myState = (CustomOSListPreference.SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setValue(myState.value);
    }

    /**
     * Carries the value after the superclass state; writeToParcel must write in the same order the
     * Parcel constructor reads.
     */
    private static class SavedState extends Preference.BaseSavedState {
        String value;

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Required by Parcelable to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<CustomOSListPreference.SavedState> CREATOR =
                new Parcelable.Creator<CustomOSListPreference.SavedState>() {
                    @Override
                    public CustomOSListPreference.SavedState createFromParcel(Parcel in) {
                        return new CustomOSListPreference.SavedState(in);
                    }

                    @Override
                    public CustomOSListPreference.SavedState[] newArray(int size) {
                        return new CustomOSListPreference.SavedState[size];
                    }
                };
    }
}
