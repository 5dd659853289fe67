/*
 * Base dialog fragment that keeps the hosting activity as MainActivity in onCreate, applies a
 * full-screen untitled theme, and builds dialogs with a transparent background that outside
 * touches cannot close.
 */
package kr.tj.tjsmartplay_B.dialog.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kr.tj.tjsmartplay_B.MainActivity;

public class BaseDialogFragment extends DialogFragment
{
    protected MainActivity _mainActivity;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        _mainActivity = (MainActivity) getActivity();
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }


}
