/*
 * Mutable holder for a title and five order counts. The counts are kept as strings, so values pass
 * through without being parsed as numbers. Every field stays null until its setter is called.
 */
package com.sydevel.uniware.presenter.model;

public class Dataset {

  private String title;

  /**
   * Counts are strings, so any caller that needs arithmetic must parse them and handle null or
   * non-numeric text itself.
   */
  private String failedOrderCount;

  private String unverifiedOrderCount;

  private String pendingOrderCount;

  private String nearSlaBreachCount;

  private String channelPendencyCount;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getFailedOrderCount() {
    return failedOrderCount;
  }

  public void setFailedOrderCount(String failedOrderCount) {
    this.failedOrderCount = failedOrderCount;
  }

  public String getUnverifiedOrderCount() {
    return unverifiedOrderCount;
  }

  public void setUnverifiedOrderCount(String unverifiedOrderCount) {
    this.unverifiedOrderCount = unverifiedOrderCount;
  }

  public String getPendingOrderCount() {
    return pendingOrderCount;
  }

  public void setPendingOrderCount(String pendingOrderCount) {
    this.pendingOrderCount = pendingOrderCount;
  }

  public String getNearSlaBreachCount() {
    return nearSlaBreachCount;
  }

  public void setNearSlaBreachCount(String nearSlaBreachCount) {
    this.nearSlaBreachCount = nearSlaBreachCount;
  }

  public String getChannelPendencyCount () {
    return this.channelPendencyCount;
  }

  public void setChannelPendencyCount (String channelPendencyCount) {
    this.channelPendencyCount = channelPendencyCount;
  }
}
