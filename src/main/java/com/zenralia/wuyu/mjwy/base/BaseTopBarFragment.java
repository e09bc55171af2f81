/*
 * Adds nothing to BaseFragment; subclasses inherit its layout and layout-pass hooks.
 */
package com.zenralia.wuyu.mjwy.base;

public abstract class BaseTopBarFragment extends BaseFragment {
}
