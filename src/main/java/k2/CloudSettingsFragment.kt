package k2

import androidx.fragment.app.Fragment

/** The cloud settings screen's content (the older version's; nothing in it is called). */
class CloudSettingsFragment : Fragment()
