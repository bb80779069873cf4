/*
 * Plain holder of three strings named first, second and third.
 */
package app.model;

public class TextTriple {
    public String first, second, third;
}
