package com.oblelia.canliskor.ui.main.view

/**
 * The type of MainActivity's navigator field.
 */
interface Navigator
