/*
 * Builds three JFreeChart objects: two time-series area charts and one pie chart. Each has an
 * empty title, a white background and no background image. The time-series builders wrap the
 * caller's TimeSeries in a new TimeSeriesCollection, limit the value axis to integer ticks, hide
 * both sets of gridlines and install an XYAreaRenderer whose colours are set by series index. The
 * charts are returned unrendered, and ChartOutput can turn one into a PNG response.
 */
package com.wellavel.fixx.utils.chart;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class SummaryChart { 
	
    @SuppressWarnings("deprecation") 
	public final static JFreeChart getActivitySummaryChart(TimeSeries issuesCreated, TimeSeries issuesResolved, TimeSeries issuesModified) {  
        TimeSeriesCollection dataset = new TimeSeriesCollection();  
        // Adding order sets each series' index, which picks its colour below: created is 0,
        // resolved is 1 and modified is 2.
        dataset.addSeries(issuesCreated);
        dataset.addSeries(issuesResolved);
        dataset.addSeries(issuesModified);
        
        // The three booleans after the dataset are legend, tooltips and URLs. The legend is shown
        // here because three series share the plot.
        JFreeChart chart = ChartFactory.createTimeSeriesChart( 
        		"",  
                "",  // time axis label
                "",  
                dataset, 
                true, 
                true,  // tooltips
                false  //urls  
        );  
        chart.setBackgroundPaint(Color.white);
        chart.setBackgroundImage(null);
        // Zero insets on every side remove the frame drawn around the legend.
        chart.getLegend().setBorder(0, 0, 0, 0);

        final XYPlot plot = chart.getXYPlot();
        ValueAxis axis = plot.getRangeAxis();
        // Integer tick units stop small counts from producing fractional ticks such as 0.5 on the
        // value axis.
        axis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
          
        // don't draw grid HORIZONTAL lines.
        plot.setRangeGridlinesVisible(false);

        // don't draw grid VERTICAL lines.
        plot.setDomainGridlinesVisible(false);

        // This replaces the default line renderer, so the series are drawn as filled areas.
        XYAreaRenderer myRenderer = new XYAreaRenderer();
        myRenderer.setSeriesPaint(0, new Color(92, 172, 196));
        myRenderer.setSeriesPaint(1, new Color(206, 232, 121));
        myRenderer.setSeriesPaint(2, new Color(164, 197, 222));
        plot.setRenderer(myRenderer);

        return chart;  
    }  

    @SuppressWarnings("deprecation") 
	public static JFreeChart getEffortHistoryChart(TimeSeries effortSeries) {  
        TimeSeriesCollection dataset = new TimeSeriesCollection();  
        dataset.addSeries(effortSeries);
        
        // The legend is off because there is only one series to tell apart.
        JFreeChart chart = ChartFactory.createTimeSeriesChart( 
        		"",  
                "",  // time axis label
                "",  
                dataset, 
                false, 
                true,  // tooltips
                false  //urls  
        );  
        chart.setBackgroundPaint(Color.white);
        chart.setBackgroundImage(null);

        final XYPlot plot = chart.getXYPlot();
        ValueAxis axis = plot.getRangeAxis();
        axis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
  
                  
        // don't draw grid HORIZONTAL lines.
        plot.setRangeGridlinesVisible(false);

        // don't draw grid VERTICAL lines.
        plot.setDomainGridlinesVisible(false);

        XYAreaRenderer myRenderer = new XYAreaRenderer();
        // Uses the same colour as series 0 of the activity chart, so effort matches the created
        // series there.
        myRenderer.setSeriesPaint(0, new Color(92, 172, 196));
        plot.setRenderer(myRenderer);

        return chart;  
    }  
    

    /**
     * Builds a pie chart from the caller's dataset with no legend, so the slice labels are the
     * only key. setCircular(true) keeps the pie round whatever the plot's aspect ratio, and a
     * label gap of 0.02 is a fraction of the plot width.
     */
    public static JFreeChart getPersonEffortChat(DefaultPieDataset data) {
        JFreeChart chart = ChartFactory.createPieChart(
        		 "",  // chart title
        		 data,          // data    
    	        false,             // include legend   
    	        true,
    	        false
    	    );
        
        chart.setBackgroundPaint(Color.white);
        chart.setBackgroundImage(null);

    	// The cast holds because createPieChart always builds its chart around a PiePlot.
    	final PiePlot plot = (PiePlot) chart.getPlot();
    	plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
    	plot.setCircular(true);
    	plot.setLabelGap(0.02);
        
        return chart;    
    }
}
