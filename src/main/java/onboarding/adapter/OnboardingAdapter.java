/*
 * Feeds a list of Onboarding pages into a RecyclerView, with one inflated item layout per page.
 * OnboardingViewHolder.bind resolves each page's string resources and adds bold, underline and
 * clickable spans, choosing them by which body string the page uses. It also shows or hides the
 * optional bold, link and styled text views. Clicks open nothing here: inline spans report a link
 * key, and the sub-header link reports the page's URL, both through the OnboardingListener given
 * to the constructor.
 */
package onboarding.adapter;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.client.mobile.core.text.ColoredClickableSpan;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.Onboarding;

public final class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Onboarding> onboardingList;
    public final OnboardingListener listener;

    public OnboardingAdapter(OnboardingListener listener, List<Onboarding> onboardingList) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(onboardingList, "onboardingList");
        this.listener = listener;
        this.onboardingList = onboardingList;
    }

    @Override
    public int getItemCount() {
        return onboardingList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        // There is only one view type, so the int argument is never read.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_onboarding, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new OnboardingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast on the next line holds because onCreateViewHolder only ever creates
        // OnboardingViewHolder instances.
        Onboarding item = onboardingList.get(position);
        ((OnboardingViewHolder) holder).bind(item);
    }

    /**
     * Implemented by the host to act on clicks: onLinkSpanClicked gets the linkKey of a span built
     * by newLinkSpan, and onSubHeaderLinkClicked gets the page's sub-header URL.
     */
    public interface OnboardingListener {
        void onLinkSpanClicked(String url);
        void onSubHeaderLinkClicked(String url);
    }

    public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView headerImage;
        public final TextView headerText;
        public final TextView subHeaderText;
        public final TextView subHeaderTextBold;
        public final TextView subHeaderLink;
        public final TextView subHeaderTextStyled;

        public OnboardingViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The header image must exist in the layout, or the check throws. Other text views may
            // be null and bind skips them, except subHeaderLink, which bind requires.
            ImageView imageView = (ImageView)itemView.findViewById(ViewIds.header_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.header_image");
            this.headerImage = imageView;
            this.headerText = (TextView)itemView.findViewById(ViewIds.header_text);
            this.subHeaderText = (TextView)itemView.findViewById(ViewIds.sub_header_text);
            this.subHeaderTextBold = (TextView)itemView.findViewById(ViewIds.sub_header_text_bold);
            this.subHeaderLink = (TextView)itemView.findViewById(ViewIds.sub_header_link);
            this.subHeaderTextStyled = (TextView)itemView.findViewById(ViewIds.sub_header_text_styled);
        }

        /**
         * Sets every view from the given page, so a recycled holder keeps no text or visibility
         * from its previous page. Optional texts start as empty SpannableStrings, and their views
         * are hidden when the page has no value.
         */
        public final void bind(Onboarding onboarding) {
            Intrinsics.checkNotNullParameter(onboarding, "onboarding");
            this.headerImage.setImageResource(onboarding.getHeaderImage());
            TextView textView = this.headerText;
            if (textView != null) {
                textView.setText(this.itemView.getContext().getString(onboarding.getHeaderText()));
            }
            SpannableString spannableString2 = new SpannableString(this.itemView.getContext().getString(onboarding.getSubHeaderText()));
            SpannableString spannableString3 = new SpannableString("");
            SpannableString spannableString4 = new SpannableString("");
            Number subHeaderTextBold2 = onboarding.getSubHeaderTextBold();
            if (subHeaderTextBold2 != null) {
                int intValue = subHeaderTextBold2.intValue();
                spannableString3 = new SpannableString(this.itemView.getContext().getString(intValue));
            }
            Number subHeaderTextStyled2 = onboarding.getSubHeaderTextStyled();
            if (subHeaderTextStyled2 != null) {
                int intValue2 = subHeaderTextStyled2.intValue();
                spannableString4 = new SpannableString(this.itemView.getContext().getString(intValue2));
            }
            // Offsets below are fixed character positions in the localized strings. Each
            // translation must reach the highest offset used, or setSpan throws
            // IndexOutOfBoundsException. Bodies not listed stay plain.
            switch (onboarding.getSubHeaderText()) {
                case R.string.onboarding_body_1:
                    // Bolds the first 21 characters, then locates the sub-phrase inside the body
                    // and makes it a bold, underlined get_help link. For example, a phrase
                    // starting at 40 with length 12 gets spans over 40 to 52. If the body lacks
                    // the phrase, indexOf gives -1 and setSpan throws.
                    spannableString2.setSpan(new StyleSpan(1), 0, 21, 33);
                    String string = this.itemView.getContext().getString(R.string.onboarding_body_1_sub_spanable_text);
                    Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getStri\u2026body_1_sub_spanable_text)");
                    int r = spannableString2.toString().indexOf(string);
                    int length = string.length() + r;
                    spannableString2.setSpan(newLinkSpan("get_help"), r, length, 33);
                    spannableString2.setSpan(new StyleSpan(1), r, length, 33);
                    spannableString2.setSpan(new UnderlineSpan(), r, length, 33);
                    break;
                case R.string.onboarding_body_3:
                    String string2 = this.itemView.getContext().getString(R.string.onboarding_body_3);
                    Intrinsics.checkNotNullExpressionValue(string2, "itemView.context.getStri\u2026string.onboarding_body_3)");
                    // string2 is the same resource as the body, so from character 109 to the
                    // body's end becomes a bold, underlined pin link.
                    spannableString2.setSpan(new StyleSpan(1), 109, string2.length(), 33);
                    spannableString2.setSpan(newLinkSpan("pin"), 109, string2.length(), 33);
                    spannableString2.setSpan(new UnderlineSpan(), 109, string2.length(), 33);
                    break;
                case R.string.onboarding_body_4:
                    // Two ten-character ranges, 85 to 95 and 100 to 110, become bold screenshot
                    // and screencast links, without underline.
                    spannableString2.setSpan(new StyleSpan(1), 85, 95, 33);
                    spannableString2.setSpan(newLinkSpan("screenshot"), 85, 95, 33);
                    spannableString2.setSpan(new StyleSpan(1), 100, 110, 33);
                    spannableString2.setSpan(newLinkSpan("screencast"), 100, 110, 33);
                    break;
                case R.string.onboarding_body_5:
                    // This page styles the bold sub-header instead of the body. It must define
                    // subHeaderTextBold with at least 44 characters; otherwise spannableString3 is
                    // still empty and setSpan throws.
                    spannableString3.setSpan(new StyleSpan(1), 0, 44, 33);
                    break;
            }
            TextView textView2 = this.subHeaderText;
            if (textView2 != null) {
                textView2.setText(spannableString2);
                // LinkMovementMethod is what lets the clickable spans receive taps.
                textView2.setMovementMethod(LinkMovementMethod.getInstance());
            }
            TextView textView3 = this.subHeaderTextBold;
            if (textView3 != null) {
                textView3.setText(spannableString3);
                textView3.setMovementMethod(LinkMovementMethod.getInstance());
                // The view is hidden when the page has no bold text, even though an empty string
                // was just set.
                app.util.CoroutineUtilsKt.setVisible(textView3, onboarding.getSubHeaderTextBold() != null);
            }
            Number subHeaderLinkText = onboarding.getSubHeaderLinkText();
            // unit and styledUnit act only as flags. Each stays null when its optional value is
            // absent, and that selects the branch that hides the matching view.
            Unit unit = null;
            Unit styledUnit = null;
            if (subHeaderLinkText != null) {
                int intValue3 = subHeaderLinkText.intValue();
                this.subHeaderLink.setText(this.itemView.getContext().getString(intValue3));
                TextView textView4 = this.subHeaderLink;
                Intrinsics.checkNotNullExpressionValue(textView4, "subHeaderLink");
                app.util.CoroutineUtilsKt.setVisible(textView4, true);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                TextView textView5 = this.subHeaderLink;
                Intrinsics.checkNotNullExpressionValue(textView5, "subHeaderLink");
                app.common.AppUtilsKt.setVisible(textView5, false);
            }
            Number subHeaderTextStyled4 = onboarding.getSubHeaderTextStyled();
            if (subHeaderTextStyled4 != null) {
                subHeaderTextStyled4.intValue();
                TextView subHeaderTextStyled = this.subHeaderTextStyled;
                Intrinsics.checkNotNullExpressionValue(subHeaderTextStyled, "subHeaderTextViewStyled");
                app.util.CoroutineUtilsKt.setVisible(subHeaderTextStyled, true);
                styledUnit = Unit.INSTANCE;
            }

            if (styledUnit == null) {
                TextView subHeaderTextStyledView = this.subHeaderTextStyled;
                Intrinsics.checkNotNullExpressionValue(subHeaderTextStyledView, "subHeaderTextViewStyled");
                app.common.AppUtilsKt.setVisible(subHeaderTextStyledView, false);
            }

            // Set on every bind, so the listener captures the current page and replaces the
            // previous page's listener.
            this.subHeaderLink.setOnClickListener(view -> openLink(onboarding, OnboardingAdapter.this, view));

            Integer subHeaderTextStyled3 = onboarding.getSubHeaderTextStyled();
            // Bold ranges 45 to 61 and 68 to 76 apply only to this one styled string; any other
            // styled string is shown plain.
            if (subHeaderTextStyled3 != null && subHeaderTextStyled3.intValue() == R.string.onboarding_body_3_styled) {
                spannableString4.setSpan(new StyleSpan(1), 45, 61, 33);
                spannableString4.setSpan(new StyleSpan(1), 68, 76, 33);
            }
            TextView textView6 = this.subHeaderTextStyled;
            if (textView6 != null) {
                textView6.setText(spannableString4);
            }

        }

        /**
         * Runs when the sub-header link is clicked. A page without a URL makes the click do
         * nothing.
         */
        public final void openLink(Onboarding onboarding, OnboardingAdapter onboardingAdapter, View view) {
            Intrinsics.checkNotNullParameter(onboarding, "$onboarding");
            Intrinsics.checkNotNullParameter(onboardingAdapter, "this$0");
            String subHeaderLinkUrl = onboarding.getSubHeaderLinkUrl();
            if (subHeaderLinkUrl != null) {
                onboardingAdapter.listener.onSubHeaderLinkClicked(subHeaderLinkUrl);
            }
        }

        /**
         * Builds a clickable span whose tap calls the adapter listener's onLinkSpanClicked with
         * the span's linkKey.
         */
        public final ColoredClickableSpan newLinkSpan(String str) {
            return new ColoredClickableSpan(str, null) {

                @Override
                public void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "p0");
                    OnboardingAdapter.this.listener.onLinkSpanClicked(linkKey);
                }
            };
        }
    }
}
