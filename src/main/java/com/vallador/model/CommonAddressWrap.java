/*
 * Holds one CommonAddress under mciroExtend, which stays null until set.
 */
package com.vallador.model;

public class CommonAddressWrap {
  private CommonAddress mciroExtend;

  public CommonAddress getMciroExtend() {
    return mciroExtend;
  }

  public void setMciroExtend(CommonAddress mciroExtend) {
    this.mciroExtend = mciroExtend;
  }
}
