/*
 * Prints plugin messages to standard output with a "[DOB]" prefix, marking warnings with one
 * exclamation mark and errors with two.
 */
package ch.dotty.dob;

public class DOBUg {
    public void info(String data) {
        System.out.println("[DOB] " + data);
    }
    
    public void warning(String data) {
        System.out.println("[DOB] ! " + data + " !");
    }
    
    public void error(String data) {
        System.out.println("[DOB] !! " + data + " !!");
    }
}
