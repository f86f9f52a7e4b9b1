/*
 * Lets the user set the line spacing, in millimetres, of a multi-line text label. The constructor
 * fills the input with the label's current spacing when it is positive. On confirm the text is
 * checked for emptiness and for the range 0 to 10. It is then stored on the label in millimetres
 * and turned into a line-spacing multiplier relative to the text size. Field and click binding
 * come from the generated binding class.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.XlabelTextView;

/**
 * LineSpaceSettingDialog类  行间距设置对话框
 *
 */
public class LineSpaceSettingDialog extends Dialog {

    @BindView(R.id.et_line_space)
    EditText mEtLineSpace;
    /**
     * The label being edited. It is read at construction and written on confirm.
     */
    private XlabelTextView xlabelTextView = null;

    /**
     * 构建
     *
     * @param context        上下文
     * @param xlabelTextView 多项文本xlabel
     */
    public LineSpaceSettingDialog(Context context, XlabelTextView xlabelTextView) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_line_space_setting);
        ButterKnife.bind(this);

        // Must be assigned before the prefill below, which reads it through this.xlabelTextView.
        this.xlabelTextView = xlabelTextView;
        // Prefills the field with the spacing this dialog last set. Otherwise it opens empty.
        if (xlabelTextView.getLineSpaceMM() > 0) {
            mEtLineSpace.setText(String.valueOf(this.xlabelTextView.getLineSpaceMM()));
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: //取消
                dismiss();
                break;
            case R.id.btn_confirm: //确认
                // Trimmed, so input made only of spaces counts as empty and shows the prompt
                // toast.
                String space = mEtLineSpace.getText().toString().trim();
                if (StringUtil.isEmpty(space)) {
                    XlabelToastUtil.show(R.string.ToastPleaseInputLineSpace);
                    return;
                }

                float spaceF = (float) StringUtil.toDouble(space);
                // The range is inclusive: 0 and 10 are accepted, anything outside keeps the dialog
                // open with an error toast.
                if (spaceF < 0 || spaceF > 10) {
                    XlabelToastUtil.show(R.string.LineSpaceRangeError);
                    return;
                }

                // The millimetre value is stored so that the next dialog can prefill it.
                xlabelTextView.setLineSpaceMM(spaceF);
                // Spacing in pixels divided by text height in pixels, with the text size treated
                // as points. For example, 20 px of spacing over 40 px of text gives 0.5, so the
                // multiplier below is 1.5. A spacing of 0 gives exactly 1.
                float percent = ConvertUtil.mm2pxWithScale(spaceF) / ConvertUtil.pt2pxWithScale(xlabelTextView.getTextSize());
                xlabelTextView.setLinesSpace(percent + 1);
                dismiss();
                break;
        }
    }
}
