// Stand-in for the Jieli RCSP watch SDK (no registry serves it): the wearer's data.
package com.jieli.jl_rcsp.model.device.health;

public class UserInfo implements IHealthSettingToAttr {
    private byte sex, birthMonth, birthDay;
    private short height, weight;
    private int birthYear;

    public UserInfo(byte[] data) {}
    public byte getSex() { return sex; }
    public void setSex(byte sex) { this.sex = sex; }
    public short getHeight() { return height; }
    public void setHeight(short height) { this.height = height; }
    public short getWeight() { return weight; }
    public void setWeight(short weight) { this.weight = weight; }
    public int getBirthYear() { return birthYear; }
    public void setBirthYear(int birthYear) { this.birthYear = birthYear; }
    public byte getBirthMonth() { return birthMonth; }
    public void setBirthMonth(byte birthMonth) { this.birthMonth = birthMonth; }
    public byte getBirthDay() { return birthDay; }
    public void setBirthDay(byte birthDay) { this.birthDay = birthDay; }
    @Override public byte[] toAttr() {
        return new byte[]{sex, (byte) (height >> 8), (byte) height, (byte) (weight >> 8), (byte) weight,
                (byte) (birthYear >> 8), (byte) birthYear, birthMonth, birthDay};
    }
}
