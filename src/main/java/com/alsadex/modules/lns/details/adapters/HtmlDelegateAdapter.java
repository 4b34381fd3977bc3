/*
 * Binds HTML-valued fields of types html and htmli18n into the shared edit-text holder as
 * read-only rich text. getView parses the value into a Spannable, overlays highlight or note spans
 * from the field's annotations, and keeps a collapse state in the more layout's tag: collapsed
 * text gets half the screen height and an expandable-layout listener, otherwise the more layout is
 * hidden. When the dispatcher reports annotation or highlight mode, text becomes selectable with a
 * selection action-mode callback; otherwise links are followed through LinkMovementMethod. The
 * dispatcher is cast to LnsBaseAdapter to read these mode flags.
 */
package com.alsadex.modules.lns.details.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsadex.common.html.HtmlParser;
import com.alsadex.common.html.LnsFieldImageGetter;
import com.alsadex.common.ui.spans.AnnotationSpan;
import com.alsadex.common.ui.spans.HighlightBackgroundSpan;
import com.alsadex.common.ui.views.selectableonlongclickviews.SelectableMovementMethod;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.MvLnsAnnotationNote;
import com.alsadex.modules.lns.details.selection.SelectionActionModeCallback;
import com.alsadex.utils.ScreenUtils;

import java.util.List;

@DelegateAdapterType(type = {"html", "htmli18n"}, viewType = ViewType.EDIT_TEXT)
public class HtmlDelegateAdapter implements DelegateAdapter<LnsField> {

    // Overwritten on every getView call, so it refers to the holder of the most recent bind, which
    // the movement-method step at the end of getView uses.
    AbstractViewHolder.EditTextViewHolder holder;

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent,
                        LayoutInflater inflater, LnsField item, String type, int position,
                        boolean isEditMode, Integer template) {
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);

        holder.textView.setHeight(0);
        holder.bindField(item);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textView.getLayoutParams();
        // The moreLayout tag tracks collapse state. A tag of View.VISIBLE means collapsed and gives
        // half the screen height. Anything else, View.GONE included, uses WRAP_CONTENT.
        boolean isHide = holder.moreLayout.getTag() != null && holder.moreLayout.getTag().equals(View.VISIBLE);
        if (isHide) {
            layoutParams.height = ScreenUtils.getScreenSize().y / 2;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.textView.setLayoutParams(layoutParams);
        adapter.setLabelVisiblity(holder.label, item);
        // Detaching the watcher first keeps the setText calls below from reaching it, and compound
        // drawables left by other field types sharing this holder are cleared.
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // An empty value leaves the more button and the touch listener as an earlier bind left
        // them.
        if (TextUtils.isEmpty(item.getStringValue())) {
            holder.textView.setText(null);
            holder.textView.setHint(null);
        } else {
            // Images inside the HTML are resolved through a getter tied to this field.
            Spannable spannable = (Spannable) HtmlParser.fromHtml(item.getStringValue(), null, new LnsFieldImageGetter(item));

            List<MvLnsAnnotationNote> annotations = item.getAnnotations();
            if (annotations != null && !annotations.isEmpty()) {
                for (MvLnsAnnotationNote annotation : annotations) {
                    int offsetStart = annotation.getOffsetStart();
                    int end = offsetStart + annotation.getLength();

                    // Spans reaching past the parsed text are skipped. Example: with text length
                    // 10, offset 8 and length 2 gives end 10 and is applied, while length 3 gives
                    // end 11 and is skipped.
                    if (offsetStart < spannable.length() && end <= spannable.length()) {
                        // getStabilo() is a Boolean, so null counts as false and yields a note
                        // span rather than a highlight.
                        if (Boolean.TRUE.equals(annotation.getStabilo())) {
                            spannable.setSpan(new HighlightBackgroundSpan(), offsetStart, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        } else {
                            spannable.setSpan(new AnnotationSpan(annotation), offsetStart, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }

            holder.textView.setText(spannable);
            holder.textView.setHint(spannable);
            holder.textView.setClickable(false);
            holder.textView.setOnClickListener(null);
            // TYPE_NULL marks the view as not editable text, so it is not treated as an input
            // field.
            holder.textView.setInputType(InputType.TYPE_NULL);
            holder.textView.setSingleLine(false);

            // Collapses only when the entity has more content and the tag is unset or VISIBLE. Once
            // the tag is GONE, rebinding keeps the text expanded. The height check runs from a global
            // layout listener, after the text has been laid out.
            isHide = adapter.hasMore(item.getLnsEntity())
                    && (holder.moreLayout.getTag() == null || holder.moreLayout.getTag().equals(View.VISIBLE));
            if (isHide) {
                ViewTreeObserver vto = holder.textView.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ExpandableTextLayoutListener(position, holder));
            } else {
                holder.moreLayout.setVisibility(View.GONE);
                holder.moreLayout.setTag(View.GONE);
            }
            // adapter must be an LnsBaseAdapter; the same cast is repeated below.
            setupLongPress((LnsBaseAdapter) adapter, holder.textView, item, spannable);
        }

        convertView.setClickable(true);
        LnsBaseAdapter lnsBaseAdapter = (LnsBaseAdapter) adapter;
        boolean isAnnotation = lnsBaseAdapter.isAnnotation();
        boolean isStabilo = lnsBaseAdapter.isStabilo();
        // The movement method is set on every bind, empty values included, so a recycled view
        // follows the dispatcher's current annotation or highlight mode.
        if (isAnnotation || isStabilo) {
            this.holder.textView.setMovementMethod(SelectableMovementMethod.getInstance());
        } else {
            this.holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return convertView;
    }

    private void setupLongPress(LnsBaseAdapter lnsBaseAdapter, TextView textView, LnsField field, Spannable text) {
        boolean isAnnotation = lnsBaseAdapter.isAnnotation();
        boolean isStabilo = lnsBaseAdapter.isStabilo();

        if (isAnnotation || isStabilo) {
            setCustomSelectionActionModeCallbackICS(textView, field);
        }

        // Each event is first passed to the view's own touch handling, so selection and link taps
        // keep working; then any soft keyboard is hidden and the event is consumed.
        textView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.onTouchEvent(event);
                InputMethodManager imm = (InputMethodManager) v.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
        });
    }

    // Called only in annotation or highlight mode; it makes the text selectable and gives
    // selection action modes a SelectionActionModeCallback built for this field.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setCustomSelectionActionModeCallbackICS(final TextView textView,
                                                         final LnsField field) {
        textView.setTextIsSelectable(true);
        textView.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(textView, field));
    }


}
