// Replacement for VerticalTabLayout's (q.rorbin.verticaltablayout) ITabView: the look of one tab,
// described by a title (text, size, selected/normal colour), an icon (selected/normal drawable,
// size, side, margin) and a badge (a number), each made with its Builder.
package q.rorbin.verticaltablayout.widget;

import android.view.Gravity;

public interface ITabView {

    /**
     * This stub's badge keeps only a number; the library's TabBadge builder also sets badge text,
     * colours, text size, gravity, offsets and exact mode.
     */
    class TabBadge {
        public final int number;

        private TabBadge(Builder builder) {
            this.number = builder.number;
        }

        public static class Builder {
            private int number;

            public Builder setBadgeNumber(int number) {
                this.number = number;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }

    class TabIcon {
        public final int selectedIcon;
        public final int normalIcon;
        public final int width;
        public final int height;
        public final int gravity;
        public final int margin;

        private TabIcon(Builder builder) {
            this.selectedIcon = builder.selectedIcon;
            this.normalIcon = builder.normalIcon;
            this.width = builder.width;
            this.height = builder.height;
            this.gravity = builder.gravity;
            this.margin = builder.margin;
        }

        public static class Builder {
            private int selectedIcon;
            private int normalIcon;
            private int width = -1;
            private int height = -1;
            private int gravity = Gravity.START;
            private int margin;

            public Builder setIcon(int selectIconResId, int normalIconResId) {
                this.selectedIcon = selectIconResId;
                this.normalIcon = normalIconResId;
                return this;
            }

            /** Size in dp; -1 keeps the drawable's own size. */
            public Builder setIconSize(int width, int height) {
                this.width = width;
                this.height = height;
                return this;
            }

            /** Gravity.START / END / TOP / BOTTOM: on which side of the title the icon sits. */
            public Builder setIconGravity(int gravity) {
                this.gravity = gravity;
                return this;
            }

            /** Gap between icon and title, in dp. */
            public Builder setIconMargin(int margin) {
                this.margin = margin;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    class TabTitle {
        public final String content;
        public final int textSize;
        public final int selectedColor;
        public final int normalColor;

        private TabTitle(Builder builder) {
            this.content = builder.content;
            this.textSize = builder.textSize;
            this.selectedColor = builder.selectedColor;
            this.normalColor = builder.normalColor;
        }

        public static class Builder {
            private String content = "";
            private int textSize = 16;
            private int selectedColor = 0xFFFF4081;
            private int normalColor = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /** In sp. */
            public Builder setTextSize(int sp) {
                this.textSize = sp;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.selectedColor = colorSelected;
                this.normalColor = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
