/*
 * Event object pairing a fragment type with a list of string selections. The constructor routes
 * both values through the setters.
 */
package com.sydevel.uniware.presenter.model;

import com.sydevel.uniware.presenter.enums.FragmentType;

import java.util.ArrayList;

public class SelectionBusEvent {

  private FragmentType fragmentType;

  /**
   * The constructor always replaces this initial empty list, so passing null leaves getSelections
   * returning null.
   */
  private ArrayList<String> selections = new ArrayList<>();

  public SelectionBusEvent(FragmentType fragmentType,
      ArrayList<String> selections) {
    setSelections(selections);
    setFragmentType(fragmentType);
  }

  public FragmentType getFragmentType() {
    return fragmentType;
  }

  public void setFragmentType(FragmentType fragmentType) {
    this.fragmentType = fragmentType;
  }

  public ArrayList<String> getSelections() {
    return selections;
  }

  public void setSelections(ArrayList<String> selections) {
    this.selections = selections;
  }
}
