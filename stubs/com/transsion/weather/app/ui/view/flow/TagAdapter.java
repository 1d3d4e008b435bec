// Stand-in for the tag flow layout library's adapter (not served): holds the tags' data and makes
// one view per tag for TagFlowLayout.
package com.transsion.weather.app.ui.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < getCount() ? datas.get(position) : null;
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.changeAdapter();
    }
}
