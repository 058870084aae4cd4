// Stand-in for AndroidPdfViewer's PDFView (no PDF renderer here): fromFile(file)...load() reads the
// file's bytes, checks the "%PDF" header, counts its page objects (at least 1), reports the count
// to the load listener and the first page to the page listener, and draws a plain page card with
// the file name and page count; a missing or non-PDF file draws the error instead.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String name;
    private int pageCount;
    private int currentPage;
    private String error;
    private OnDrawListener onDrawListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * This option, enableDoubletap and enableSwipe ignore their arguments in this stub, which
         * has no scrolling or gestures; in AndroidPdfViewer they control horizontal paging,
         * double-tap zoom and swiping between pages.
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDraw) {
            this.onDraw = onDraw;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage, onDraw, onLoad, onPageChange);
        }
    }

    /**
     * Runs synchronously here and calls the load and page listeners before returning, whereas
     * AndroidPdfViewer decodes the document in the background and reports later; the page count
     * comes from matching page objects in the raw bytes, not from a PDF renderer, and a failure is
     * only drawn, with no error listener called.
     */
    private void load(File file, int defaultPage, OnDrawListener onDraw, OnLoadCompleteListener onLoad,
                      OnPageChangeListener onPageChange) {
        onDrawListener = onDraw;
        name = file.getName();
        error = null;
        pageCount = 0;
        try {
            String text = readLatin1(file);
            if (!text.startsWith("%PDF")) {
                throw new IOException("not a PDF file");
            }
            Matcher m = PAGE.matcher(text);
            while (m.find()) {
                pageCount++;
            }
            pageCount = Math.max(1, pageCount);
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            if (onPageChange != null) {
                onPageChange.onPageChanged(currentPage, pageCount);
            }
        } catch (IOException e) {
            error = e.getMessage();
        }
        invalidate();
    }

    private static String readLatin1(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return new String(bytes, 0, off, "ISO-8859-1");
        } finally {
            in.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEEEEEE);
        if (name == null) {
            return;
        }
        float margin = getWidth() * 0.08f;
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, paint);
        paint.setColor(0xFF333333);
        float y = margin * 2 + paint.getTextSize();
        canvas.drawText(name, margin * 1.5f, y, paint);
        y += paint.getTextSize() * 1.6f;
        canvas.drawText(error != null ? "无法打开: " + error : "第 " + (currentPage + 1) + " / " + pageCount + " 页",
                margin * 1.5f, y, paint);
        if (onDrawListener != null && error == null) {
            onDrawListener.onLayerDrawn(canvas, getWidth() - 2 * margin, getHeight() - 2 * margin, currentPage);
        }
    }
}
