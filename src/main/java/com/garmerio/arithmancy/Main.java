/*
 * Runs a fixed demo sequence in the FOOD category with a random user id: start, answer yes twice,
 * step back, then answer yes again. Each response is printed only when Const.DEBUG is false, which
 * is not its initial value.
 */
package com.garmerio.arithmancy;

import com.garmerio.arithmancy.inners.Const;
import com.garmerio.arithmancy.utils.Util;

public class Main {

	public static void main(String[] args) {
		String uid = String.valueOf(Util.randNumber(7));
		Client c = new Client(uid);
		String s = c.startGame(Const.Type.FOOD);
		if(!Const.DEBUG){
			System.out.println(s);
		}
		
		s = c.answerQuestion(Const.Choice.yes);
		if(!Const.DEBUG){
			System.out.println(s);
		}
		
		s = c.answerQuestion(Const.Choice.yes);
		if(!Const.DEBUG){
			System.out.println(s);
		}
		
		s = c.goToPreQuestion();
		if(!Const.DEBUG){
			System.out.println(s);
		}
		
		s = c.answerQuestion(Const.Choice.yes);
		if(!Const.DEBUG){
			System.out.println(s);
		}
	}
}
