/*
 * A game message whose wire form is one type letter followed by free text: Chat with text "hi"
 * becomes "Chi", and decoding "Chi" gives back Chat and "hi".
 */
package app.game.protocol;

import java.io.UnsupportedEncodingException;

public class Message {
    public MessageType type;
    public String text = "";

    @Override
    public String toString() {
        return type.toString() + ", " + text;
    }

    public Message(MessageType type, String text) {
        this.type=type;
        this.text=text;
    }

    public Message(String message){
        // Empty input leaves type null.
        if(message.length()>0) {
            this.type = MessageType.fromChar(message.charAt(0));
            this.text = message.substring(1, message.length());
        }
    }

    /**
     * Bytes are decoded as UTF-8, while toBytes encodes with the platform default charset.
     */
    public Message(byte[] message) {
        try {
            String text = new String(message, "UTF-8");
            if(text.length()>0) {
                this.type = MessageType.fromChar(text.charAt(0));
                this.text = text.substring(1, text.length());
            }
        } catch (UnsupportedEncodingException e) {
            type = MessageType.Undefined;
        }
    }

    public byte[] toBytes(){
        return (type.toChar() + text).getBytes();
    }
}
