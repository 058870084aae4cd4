// Stand-in for the AMap search SDK's Inputtips: suggestions for a typed keyword, answered from the
// stand-in's place table: the places matching it, those in the query's city first. The answer
// comes on the main thread after the call returns; an empty keyword is AMap error 1901.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Context mContext;
    private final InputtipsQuery mQuery;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mContext = context;
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        final int code;
        if (mQuery == null || mQuery.getKeyword() == null || mQuery.getKeyword().trim().isEmpty()) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            code = AMapException.CODE_AMAP_SUCCESS;
            List<Tip> elsewhere = new ArrayList<>();
            for (PlaceTable.Place place : PlaceTable.search(mQuery.getKeyword())) {
                Tip tip = new Tip(place.id, place.name, PlaceTable.formatAddress(place, false), place.adCode,
                        place.address, new LatLonPoint(place.latitude, place.longitude));
                (PlaceTable.inCity(place, mQuery.getCity()) ? tips : elsewhere).add(tip);
            }
            tips.addAll(elsewhere);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetInputtips(tips, code);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
