/*
 * Registers the Flutter plugins with a PluginRegistry at most once per registry.
 * alreadyRegisteredWith uses a registrar claimed under this class's own canonical name as a
 * marker: the first call claims it and goes on, and later calls see it and return. Each plugin
 * then gets its registrar from the registry, keyed by the plugin's full class name, in the fixed
 * order below.
 */
package io.flutter.plugins;

import com.example.znlhflutterevent.ZnlhFlutterEventPlugin;
import com.solmeren.znlhflutterdata.ZnlhFlutterDataPlugin;
import com.solmeren.znlhflutterimage.ZnlhFlutterImagePlugin;
import com.solmeren.znlhfluttermap.ZnlhFlutterMapPlugin;
import com.solmeren.znlhfluttermethod.ZnlhFlutterMethodPlugin;
import com.solmeren.znlhflutterspeech.ZnlhFlutterSpeechPlugin;
import com.taobao.hybridstackmanager.HybridStackManager;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers every plugin of the app's Flutter module with a Flutter view's registry, once per
 * registry.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        // Without this guard, a second call on the same registry would register every plugin
        // again.
        if (alreadyRegisteredWith(registry)) {
            return;
        }
        // Each key is the plugin's full class name, so the keys are distinct and a plugin can be
        // looked up with hasPlugin.
        HybridStackManager.registerWith(registry.registrarFor("com.taobao.hybridstackmanager.HybridStackManager"));
        ZnlhFlutterDataPlugin.registerWith(registry.registrarFor("com.solmeren.znlhflutterdata.ZnlhFlutterDataPlugin"));
        ZnlhFlutterEventPlugin.registerWith(registry.registrarFor("com.example.znlhflutterevent.ZnlhFlutterEventPlugin"));
        ZnlhFlutterImagePlugin.registerWith(registry.registrarFor("com.solmeren.znlhflutterimage.ZnlhFlutterImagePlugin"));
        ZnlhFlutterMapPlugin.registerWith(registry.registrarFor("com.solmeren.znlhfluttermap.ZnlhFlutterMapPlugin"));
        ZnlhFlutterMethodPlugin.registerWith(registry.registrarFor("com.solmeren.znlhfluttermethod.ZnlhFlutterMethodPlugin"));
        ZnlhFlutterSpeechPlugin.registerWith(registry.registrarFor("com.solmeren.znlhflutterspeech.ZnlhFlutterSpeechPlugin"));
    }

    private static boolean alreadyRegisteredWith(PluginRegistry registry) {
        final String key = GeneratedPluginRegistrant.class.getCanonicalName();
        // The marker key is present only if an earlier call claimed it below.
        if (registry.hasPlugin(key)) {
            return true;
        }
        // Claiming a registrar under this key is the marker itself; the returned registrar is not
        // used.
        registry.registrarFor(key);
        return false;
    }
}
