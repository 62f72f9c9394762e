/*
 * Sets up a screen with a Markdown text editor and a preview view, and during onCreate builds the
 * object stored in markdownRenderer. Two c_2 plugins are collected and put into a list with no
 * duplicates. Each plugin in that list then drives registration of per-node-class entries into an
 * ActivityHelper registry and a HashMap. Density-scaled pixel sizes go into an f_2, which is
 * copied into a d_2 builder along with a NodeRendererMap over the read-only map, and any empty d_2
 * slots get defaults. That builder becomes a RendererConfig, is joined with the registry in a
 * JsonResult, and is wrapped with an ObjectPool and the plugin list.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import pool.ObjectPool;

import render.RendererConfig;

import app.ui.BaseActivity;

import app.ads.JsonResult;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.MarkdownPreviewClickListener;

import app.ui.listeners.TextChangeListener;

import b4.e_2;
import b4.h;
import b4.k_2;
import b4.l_2;
import b4.m_2;
import b4.p_2;
import b4.r_2;
import b4.s_2;
import b4.t_2;
import b4.u_2;
import b4.v_2;
import b4.w_2;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

import e3.a_2;
import e3.b_2;
import e3.c_2;
import e3.f_2;

import nodes.NodeRendererMap;

import json.JsonNullValue;

import factory.DefaultFactory;

import helper.ActivityHelper;

import wrapper.TypedArrayWrapper;

import t2.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * Public fields are assigned in onCreate and stay null until it runs; the listener objects below
 * are constructed with this activity.
 */
public class MarkdownPreviewActivity extends BaseActivity {

    public EditText inputEditor;
    public TextView previewView;
    /**
     * Assigned once, at the end of the setup in onCreate, from a new pool, the JsonResult and the
     * read-only ordered plugin list.
     */
    public TypedArrayWrapper markdownRenderer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markdown_preview);
        setActionBarTitle(getString(R.string.markdown_preview_title));

        inputEditor = findViewById(R.id.edit_input);
        previewView = findViewById(R.id.markdown_preview);
        previewView.setTypeface(Typeface.DEFAULT);

        ArrayList<c_2> pluginHighlightColor = new ArrayList<>(3);
        pluginHighlightColor.add(new c_2());
        pluginHighlightColor.add(new c_2());

        if (pluginHighlightColor.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }

        // Copies the collected plugins into sorted in order, skipping any the list already
        // contains by equals. A plugin whose runtime class is c_2 or a subclass is inserted at
        // index 0, so with two distinct plugins the later one ends up first.
        ArrayList<c_2> sorted = new ArrayList<>(pluginHighlightColor.size());
        HashSet<c_2> visited = new HashSet<>(3);
        for (c_2 plugin: pluginHighlightColor) {
            if (sorted.contains(plugin)) {
                continue;
            }
            if (visited.contains(plugin)) {
                // this plugin is already being processed, so the chain is cyclic
                throw new IllegalStateException("Cyclic dependency chain found: " + visited);
            }
            visited.add(plugin);
            Objects.requireNonNull(plugin);
            visited.remove(plugin);
            if (!sorted.contains(plugin)) {
                if (c_2.class.isAssignableFrom(plugin.getClass())) {
                    sorted.add(0, plugin);
                } else {
                    sorted.add(plugin);
                }
            }
        }

        final ObjectPool spannableFactory = new ObjectPool(11);

        // Holds the display density in pixels per dp, for example 2.75, not a text size.
        float textSize = getResources().getDisplayMetrics().density;

        f_2 corePropsBuilder = new f_2();
        // Each size converts dp to pixels, rounding half up with (int)(dp * density + 0.5). At
        // density 2.75: 8 gives 22.5 and then 22, 24 gives 66, 4 gives 11, and 1 gives 3.
        corePropsBuilder.d = (int) (8 * textSize + 0.5f);
        corePropsBuilder.a = (int) (24 * textSize + 0.5f);
        corePropsBuilder.b = (int) (4 * textSize + 0.5f);
        corePropsBuilder.c = (int) (1 * textSize + 0.5f);
        corePropsBuilder.e = (int) (1 * textSize + 0.5f);
        corePropsBuilder.f = (int) (4 * textSize + 0.5f);

        d_2 rendererConfigurationBuilder = new d_2();

        ActivityHelper renderers = new ActivityHelper(20);

        HashMap reconfiguredNodes = new HashMap(3);

        // The body uses the plugin only for the b_2 entry, so each pass registers the same class
        // keys again. Because HashMap.put replaces values, reconfiguredNodes ends up holding the
        // f3.a_2 objects made in the last pass.
        for (c_2 plugin: sorted) {
            Objects.requireNonNull(plugin);

            renderers.w(v_2.class, new b_2(plugin));

            renderers.w(u_2.class, new a_2(6));
            renderers.w(e_2.class, new a_2(7));
            renderers.w(b4.b_2.class, new a_2(8));
            renderers.w(b4.d_2.class, new a_2(9));
            renderers.w(b4.f_2.class, new a_2(10));
            renderers.w(l_2.class, new a_2(11));

            renderers.w(k_2.class, new a_2(12));
            renderers.w(b4.c_2.class, new a_2(14));
            renderers.w(r_2.class, new a_2(14));
            renderers.w(p_2.class, new a_2(13));
            renderers.w(w_2.class, new a_2(0));
            renderers.w(h.class, new a_2(1));
            renderers.w(t_2.class, new a_2(2));
            renderers.w(b4.g.class, new a_2(3));
            renderers.w(s_2.class, new a_2(4));
            renderers.w(m_2.class, new a_2(5));

            // This one instance is shared by the b4.f_2 and l_2 keys.
            f3.a_2 nodeRendererFactory2 = new f3.a_2(1);
            reconfiguredNodes.put(u_2.class, new f3.a_2(7));
            reconfiguredNodes.put(e_2.class, new f3.a_2(3));
            reconfiguredNodes.put(b4.b_2.class, new f3.a_2(0));
            reconfiguredNodes.put(b4.d_2.class, new f3.a_2(2));
            reconfiguredNodes.put(b4.f_2.class, nodeRendererFactory2);
            reconfiguredNodes.put(l_2.class, nodeRendererFactory2);

            reconfiguredNodes.put(p_2.class, new f3.a_2(6));
            reconfiguredNodes.put(h.class, new f3.a_2(4));
            reconfiguredNodes.put(m_2.class, new f3.a_2(5));
            reconfiguredNodes.put(w_2.class, new f3.a_2(8));
        }

        // A field-by-field copy, so the f_2 handed to the config is a separate object from
        // corePropsBuilder and later writes to the builder do not reach it.
        f_2 corePropsCloned = new f_2();
        corePropsCloned.a = corePropsBuilder.a;
        corePropsCloned.b = corePropsBuilder.b;
        corePropsCloned.c = corePropsBuilder.c;
        corePropsCloned.d = corePropsBuilder.d;
        corePropsCloned.e = corePropsBuilder.e;
        corePropsCloned.f = corePropsBuilder.f;

        // The map is wrapped read-only before it is handed over, so NodeRendererMap cannot add or
        // remove keys through it.
        NodeRendererMap nodeRendererMap = new NodeRendererMap(Collections.unmodifiableMap(reconfiguredNodes), 18);

            rendererConfigurationBuilder.a = corePropsCloned;
            rendererConfigurationBuilder.g = nodeRendererMap;

            // Each of slots b to f gets a default only if it is null, so a value already present
            // in the builder is kept; only a and g are set explicitly above.
            if (rendererConfigurationBuilder.b == null) {
                rendererConfigurationBuilder.b = new DefaultFactory(20);
            }
            if (rendererConfigurationBuilder.c == null) {
                rendererConfigurationBuilder.c = new JsonNullValue(23);
            }
            if (rendererConfigurationBuilder.d == null) {
                rendererConfigurationBuilder.d = new DefaultFactory(16);
            }
            if (rendererConfigurationBuilder.e == null) {
                rendererConfigurationBuilder.e = new DefaultFactory(22);
            }
            if (rendererConfigurationBuilder.f == null) {
                rendererConfigurationBuilder.f = new JsonNullValue(21);
            }

        final RendererConfig rendererConfiguration = new RendererConfig(rendererConfigurationBuilder);
        JsonResult jsonResult = new JsonResult(5, renderers, rendererConfiguration);

        markdownRenderer = new TypedArrayWrapper(
                new ObjectPool(spannableFactory),
                jsonResult,
                Collections.unmodifiableList(sorted));

        MaterialButton btnOpen = findViewById(R.id.btn_open_file);
        MaterialButton btnSave = findViewById(R.id.btn_save_file);
        // The open and save buttons in this layout are hidden on this screen.
        btnOpen.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);

        inputEditor.setHint(R.string.markdown_hint);
        // The watcher is attached before setText, so the sample document below reaches it as the
        // first text change.
        inputEditor.addTextChangedListener(new TextChangeListener(this, 1));
        inputEditor.setText("# Heading 1\n"
            + "## Heading 2\n\n"
            + "**Bold text** and *italic text*\n\n"
            + "- List item 1\n"
            + "- List item 2\n\n"
            + "```\ncode block\n```\n\n"
            + "[Link](https://example.com)");

        // All four buttons share one listener class, and the int differs per button, from 0 for
        // clear to 3 for share.
        findViewById(R.id.btn_clear).setOnClickListener(new MarkdownPreviewClickListener(this, 0));
        findViewById(R.id.btn_paste).setOnClickListener(new MarkdownPreviewClickListener(this, 1));
        findViewById(R.id.btn_copy).setOnClickListener(new MarkdownPreviewClickListener(this, 2));
        findViewById(R.id.btn_share).setOnClickListener(new MarkdownPreviewClickListener(this, 3));

        requestAds(this);
    }
}
