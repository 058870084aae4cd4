// Stand-in for the add-to-app facade's FlutterFragment: a support Fragment whose view is a Flutter
// view opening the route given to newInstance. The plugins are registered with that view through
// the registrant the app ships (io.flutter.plugins.GeneratedPluginRegistrant, looked up by name,
// since the app is built after this module). Activity results the host passes to
// onActivityResult reach the plugins.
package io.flutter.facade;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

public class FlutterFragment extends Fragment {
    public static final String ARG_ROUTE = "route";
    static final String REGISTRANT = "io.flutter.plugins.GeneratedPluginRegistrant";

    private String mInitialRoute = "/";
    private FlutterView mFlutterView;

    public static FlutterFragment newInstance(String route) {
        FlutterFragment fragment = new FlutterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUTE, route);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getString(ARG_ROUTE) != null) {
            mInitialRoute = getArguments().getString(ARG_ROUTE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFlutterView = Flutter.createView(getActivity(), getLifecycle(), mInitialRoute);
        registerPlugins(mFlutterView.getPluginRegistry());
        return mFlutterView;
    }

    /** The Flutter view, once the fragment's view was created. */
    public FlutterView getFlutterView() {
        return mFlutterView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFlutterView != null) {
            mFlutterView.getPluginRegistry().onActivityResult(requestCode, resultCode, data);
        }
    }

    static void registerPlugins(PluginRegistry registry) {
        try {
            Class.forName(REGISTRANT).getMethod("registerWith", PluginRegistry.class).invoke(null, registry);
        } catch (ClassNotFoundException e) {
            Log.w("FlutterFragment", "No " + REGISTRANT + " in the app: the view has no plugins");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register the plugins", e);
        }
    }
}
