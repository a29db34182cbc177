/*
 * Holds an age string and a tile string as a mutable pair; both start as empty strings, so getters
 * return "" until a setter stores something else.
 */
package eltalia.parenting.network.model.baby_tooth;

public class ModelAgeSlider {
    private String age = "";
    private String tile = "";
    public String getAge ()
    {
        return age;
    }

    public String getTile ()
    {
        return tile;
    }

    public void setAge (String age)
    {
        this.age = age;
    }

    public void setTile (String tile)
    {
        this.tile = tile;
    }

}
