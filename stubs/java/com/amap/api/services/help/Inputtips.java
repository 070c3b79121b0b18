// Small replacement for AMap's place search SDK (its web service can't be reached here): input tips from the place table (core.PlaceTable), answered on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Tips are the names of the places holding the keyword, those of the query's city first, with
     * rCode 1000.
     */
    public void requestInputtipsAsyn() {
        List<PlaceTable.Place> places = PlaceTable.find(query.keyword, query.city);
        for (PlaceTable.Place place : PlaceTable.find(query.keyword, null)) {
            if (!places.contains(place)) {
                places.add(place);
            }
        }
        final List<Tip> tips = new ArrayList<>();
        for (PlaceTable.Place place : places) {
            tips.add(new Tip(place.name));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
