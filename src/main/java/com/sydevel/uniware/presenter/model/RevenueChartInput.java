/*
 * Mutable chart input holding a list of data models, a list of category strings, and two free text
 * strings named xtext and ytext.
 */
package com.sydevel.uniware.presenter.model;

import java.util.ArrayList;
import java.util.List;

public class RevenueChartInput {
  /**
   * Both lists start empty rather than null, so the getters return a usable list until a setter
   * replaces it. The setters store the given list itself, so passing null makes the getter return
   * null.
   */
  private List<SalesRevenueDataModel> graphData = new ArrayList<>();

  private List<String> categories = new ArrayList<>();

  private String xtext;

  private String ytext;

  public List<SalesRevenueDataModel> getGraphData() {
    return graphData;
  }

  public void setGraphData(List<SalesRevenueDataModel> graphData) {
    this.graphData = graphData;
  }

  public List<String> getCategories() {
    return categories;
  }

  public void setCategories(List<String> categories) {
    this.categories = categories;
  }

  public String getXtext() {
    return xtext;
  }

  public void setXtext(String xtext) {
    this.xtext = xtext;
  }

  public String getYtext() {
    return ytext;
  }

  public void setYtext(String ytext) {
    this.ytext = ytext;
  }
}
