/*
 * Stand-in for QMUI's QMUIDialogAction (QMUI 1.x is served by no registry here); not the real
 * library. Only the listener type that the app's lambdas implement.
 */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        /** @param index the action's position in the order the actions were added */
        void onClick(QMUIDialog dialog, int index);
    }

    private QMUIDialogAction() {
    }
}
