/*
 * Gives every subclass a typed reference to its host activity.
 */
package kr.tj.tjsmartplay_B.fragment.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.tj.tjsmartplay_B.MainActivity;

public class BaseFragment extends Fragment {

	protected MainActivity _mainActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The cast runs in onCreate, so _mainActivity is null before then, and a host that is not
		// a MainActivity throws ClassCastException.
		_mainActivity = (MainActivity) getActivity();
		super.onCreate(savedInstanceState);
	}

}
