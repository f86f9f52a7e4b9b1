package com.lanlatra.barcode4.page.impact;

import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.dialog.PrintConfigDialog;
import com.lanlatra.barcode4.page.add.EditTemplateModuleFragment;

/**
 * The text formatting panel (EditTemplateModuleFragment) for the dot-matrix editor, whose print
 * settings dialog is PrintConfigDialogImpact.
 */
public class EditTemplateModuleFragmentImpact extends EditTemplateModuleFragment {

    /**
     * Only the page view is kept, as in EditTemplateModuleFragment.
     */
    public void setAttribute(TemplatePageViewImpact pageView, TemplateConfigBean templateConfigBean, PrintConfigDialogImpact printConfigDialog) {
        setAttribute(pageView, templateConfigBean, (PrintConfigDialog) null);
    }
}
