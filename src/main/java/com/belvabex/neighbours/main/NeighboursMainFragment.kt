package com.belvabex.neighbours.main

import androidx.fragment.app.Fragment

/**
 * The neighbours home page that NeighboursActivity hosts.
 */
class NeighboursMainFragment : Fragment()
