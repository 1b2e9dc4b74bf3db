package com.belvabex.neighbours.main.party

import androidx.fragment.app.Fragment

/**
 * The party activities page that PartyActivity hosts.
 */
class PartyActivityFragment : Fragment() {
    companion object {
        fun newInstance(): PartyActivityFragment = PartyActivityFragment()
    }
}
